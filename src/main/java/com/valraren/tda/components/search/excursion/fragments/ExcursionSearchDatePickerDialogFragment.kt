/*
 * Shows a full-screen dialog where the user picks excursion search dates on a calendar, with the
 * selection state held in ExcursionSearchDatesViewModel. onViewCreated sets up the toolbar and the
 * clear action, then the calendar observer, then the save button and its observers. The calendar
 * is bound, and its date listener installed, only once the view model emits a CalendarViewConfig;
 * the progress bar is hidden at that point. Each tapped date goes to the view model, and the
 * tapped day's view is kept so a tooltip can be anchored to it when confirmEnabled emits true.
 * Save submits the dates and dismisses the dialog, while clear resets both the view model and the
 * calendar.
 */
package com.valraren.tda.components.search.excursion.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.views.TooltipView
import com.valraren.tda.compkit.ui.views.config.TooltipViewConfig
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarPickerView
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarViewConfig
import com.valraren.tda.components.search.common.utils.datepicker.view.SearchCalendarViewWithHeader
import com.valraren.tda.components.search.excursion.module.ExcursionSearchDatesModule
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchDatesViewModel
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ExcursionSearchDatePickerDialogFragmentBinding
import java.util.Date

class ExcursionSearchDatePickerDialogFragment : BaseMVVMDialogFragment() {

    /**
     * Built with bind rather than inflate, so it only works after onCreateView has returned the
     * inflated layout; every view getter at the bottom of the class reads through it.
     */
    private val binding by viewBinding(viewBindingFactory = ExcursionSearchDatePickerDialogFragmentBinding::bind)
    /**
     * Created on first use and scoped to this fragment, so all observers and click handlers share
     * one instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ExcursionSearchDatesModule.provideViewModelFactory())
            .get(ExcursionSearchDatesViewModel::class.java)
    }

    /**
     * Holds the cell of the most recently selected day; while it is null, showDayTooltip does
     * nothing.
     */
    private var dayView: View? = null

    override val screenName: String
        get() = ScreenName.ExcursionSearchPanelDatePicker.value

    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        // Sets the accessibility label of the close icon once app config is available.
        toolbar.setNavigationContentDescription(Sydalio.getText(this, R.string.toolbar_close_cross_button))
    }

    override fun onFragmentVisible() {}

    override fun setupDialogContent() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passes false so the dialog machinery, not the inflater, attaches the view to the
        // container.
        return inflater.inflate(R.layout.excursion_search_date_picker_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupClearAction()
        observeCalendarConfig()
        bindSaveAndObservers()
    }

    private fun setupToolbar() {
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_close_white)
            // Closing this way does not call submitDates, so the selection is not applied.
            setNavigationOnClickListener { dismiss() }
        }
        Sydalio.setTextValue(toolbarTitle, stringProvider.getString(R.string.excursions_date_label))
    }

    private fun setupClearAction() {
        Sydalio.setTextValue(clearButton, stringProvider.getString(R.string.Action_label_clear))
        clearButton.apply {
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            isEnabled = true
        }
        // Resets both the view model state and the visible calendar so the two stay in step.
        clearButton.setThrottledClickListener {
            viewModel.clearDates()
            calendarView.resetCalendar()
        }
    }

    private fun observeCalendarConfig() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed. A new config
        // re-binds the calendar and replaces the previous listener.
        viewModel.calendarConfig.observe(viewLifecycleOwner, Observer { config: CalendarViewConfig ->
            calendarView.bindCalendarConfig(config)
            progressBar.hide()
            calendarView.setOnDateSelectedListener(object : CalendarPickerView.OnDateSelectedListener {
                override fun onDateSelected(date: Date, dayView: View) {
                    this@ExcursionSearchDatePickerDialogFragment.dayView = dayView
                    viewModel.onDateSelected(date)
                }

                // Unselecting is not forwarded, so the view model only learns of changes through
                // onDateSelected and clearDates.
                override fun onDateUnselected(date: Date) {
                }
            })
        })
    }

    private fun bindSaveAndObservers() {
        saveButton.setThrottledClickListener {
            // Dates are submitted before dismiss so they are applied while the fragment is still
            // attached.
            viewModel.submitDates()
            dismiss()
        }
        // The save button text comes from the view model and changes with the selection.
        viewModel.title.observe(viewLifecycleOwner, Observer { title: String ->
            Sydalio.setTextValue(saveButton, title)
        })

        viewModel.confirmEnabled.observe(viewLifecycleOwner, Observer {
            // Only true values show the tooltip; a false value leaves any shown tooltip untouched.
            if (it) {
                showDayTooltip()
            }
        })
    }

    // Anchors the tooltip to the last selected day, if any day was selected yet.
    private fun showDayTooltip() {
        dayView?.let {
            TooltipView.showTooltip(
                context = requireContext(),
                anchorView = it,
                tooltipViewConfig = TooltipViewConfig(
                    text = stringProvider.getString(R.string.excursions_search_tooltip_text),
                    contentDescription = R.string.excursion_date_picker_tooltip,
                )
            )
        }
    }

    /**
     * Getters re-read the binding on each access instead of caching views.
     */
    private val calendarView: SearchCalendarViewWithHeader
        get() = binding.calendarViewWithHeader

    private val saveButton: Button
        get() = binding.saveSelectionCta.primaryButton

    private val toolbar: Toolbar
        get() = binding.dateSearch.toolbar.toolbar

    private val toolbarTitle: TextView
        get() = binding.dateSearch.toolbar.toolbarTitle

    private val clearButton: Button
        get() = binding.dateSearch.toolbar.actionButton

    private val progressBar: ProgressBar
        get() = binding.progressBar
}
