/*
 * Abstract dialog that lets the user pick a date for one excursion. Subclasses supply the
 * interactor and analytics that the presenter is built from. The excursion id travels in the
 * arguments Bundle under excursionIdKey. onViewCreated sets up the toolbar and calendar listener,
 * then asks the presenter to load dates for that id. The presenter drives the view through
 * showProgress, hideProgress, showCalendar, showNetworkError and close, and each date tap is sent
 * back along with the same id.
 */
package com.valraren.tda.components.excursions.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import app.util.date.DateHelper
import com.valraren.tda.R
import com.valraren.tda.compkit.base.basemvp.BaseDialogFragment
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.extensions.applyDialogStyle
import com.valraren.tda.compkit.ui.views.EmptyStateView
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.components.excursions.analytics.ExcursionDatePickerAnalytics
import com.valraren.tda.components.excursions.interactors.ExcursionDatePickerInteractor
import com.valraren.tda.components.excursions.presenters.ExcursionDatePickerPresenter
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarPickerView
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarViewConfig
import com.valraren.tda.components.search.common.utils.datepicker.view.SearchCalendarViewWithHeader
import com.valraren.tda.components.utils.BundleDelegate
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.databinding.FragmentExcursionDatePickerBinding
import java.util.Date

abstract class ExcursionDatePickerFragment : BaseDialogFragment<ExcursionDatePickerPresenter, ExcursionDatePickerPresenter.View>(),
    ExcursionDatePickerPresenter.View {

    companion object {
        /**
         * The keys are prefixed with the abstract class's simple name, so every subclass shares
         * them, for example "ExcursionDatePickerFragment_bundle_excursion_id".
         */
        val excursionIdKey = "${ExcursionDatePickerFragment::class.java.simpleName}_bundle_excursion_id"

        val formFromKey = "${ExcursionDatePickerFragment::class.java.simpleName}_bundle_form_from"

        /**
         * Reads the id through BundleDelegate under excursionIdKey, so callers must store it under
         * that key.
         */
        private val Bundle.excursionId by BundleDelegate.BundleString(excursionIdKey)

    }

    private val binding by viewBinding(FragmentExcursionDatePickerBinding::bind)

    abstract fun createInteractor(): ExcursionDatePickerInteractor
    abstract fun createAnalytics(): ExcursionDatePickerAnalytics

    /**
     * Combines the subclass's interactor and analytics with the scheduler provider from
     * SchedulerModule and with DateHelper.
     */
    override fun createPresenter() = ExcursionDatePickerPresenter(
        createInteractor(),
        createAnalytics(),
        SchedulerModule.provideSchedulerProvider(),
        DateHelper
    )

    override fun createPresenterView(): ExcursionDatePickerPresenter.View = datePickerView

    /**
     * The networkError argument is not consulted: any failure, including null, shows the same
     * generic title.
     */
    override fun showNetworkError(networkError: NetworkError?) {
        emptyStateView.bindConfig(
            EmptyStateViewConfig(
                titleText = stringProvider.getString(R.string.core_error_unknown_title)
            )
        )
    }

    override fun onDialogConfigChanged(config: AppConfig) {
        super.onDialogConfigChanged(config)
        // Gives the close icon an accessibility label after each dialog config change.
        toolbar.setNavigationContentDescription(this.getText(R.string.toolbar_close_cross_button))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Passes the DialogAnimation style to applyDialogStyle once the activity exists.
        applyDialogStyle(R.style.DialogAnimation)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_excursion_date_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are set up before loadDates, so the calendar listener is in place before any
        // dates arrive. A missing id throws here, before any loading starts.
        setupViews()
        (presenter as ExcursionDatePickerPresenter).loadDates(requireExcursionId())
    }

    override fun hideProgress() {
        progressBar.hide()
    }

    override fun showProgress() {
        progressBar.show()
    }

    override fun close() {
        // Both close() and the toolbar's navigation click end in dismiss().
        dismiss()
    }

    override fun showCalendar(viewConfig: CalendarViewConfig) {
        calendarView.bindCalendarConfig(viewConfig)
    }
    val calendarView: SearchCalendarViewWithHeader
        get() = binding.calendarView
    val emptyStateView: EmptyStateView
        get() = binding.emptyStateView
    val progressBar: ContentLoadingProgressBar
        get() = binding.progressBar
    val toolbar: Toolbar
        get() = binding.toolbar.toolbar
    val toolbarTitle: TextView
        get() = binding.toolbar.toolbarTitle
    val datePickerView: ExcursionDatePickerFragment
        get() = this

    private fun setupToolbar() {
        with(toolbar) {
            setNavigationIcon(R.drawable.ic_close_white)
            setNavigationOnClickListener {
                dismiss()
            }
        }
        toolbarTitle.text = stringProvider.getString(R.string.search_panel_date_title)
    }

    private fun setupViews() {
        setupToolbar()
        setupCalendarListener()
    }

    /**
     * Throws IllegalArgumentException whenever the lookup yields null, for example when no
     * arguments were set. The id is read again on every call rather than cached.
     */
    private fun requireExcursionId(): String {
        return arguments?.let { it.excursionId }
            ?: throw IllegalArgumentException("Cannot launch Date Picker without mandatory ExcursionId")
    }

    private fun setupCalendarListener() {
        calendarView.setOnDateSelectedListener(object :
            CalendarPickerView.OnDateSelectedListener {

            // Each selection reads the id again and hands it to the presenter together with the
            // date. Unselection is ignored.
            override fun onDateSelected(date: Date, view: View) {

                (presenter as ExcursionDatePickerPresenter).setSelectedDate(requireExcursionId(), date)
            }

            override fun onDateUnselected(date: Date) {
                // Unselecting a date needs no handling here
            }
        })
    }
}
