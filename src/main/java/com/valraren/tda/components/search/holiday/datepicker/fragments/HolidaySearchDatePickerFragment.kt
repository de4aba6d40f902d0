/*
 * Shows a dialog in which the user picks a holiday departure date from a calendar, while its
 * presenter does all loading and date handling. onViewCreated sets up the toolbar and the calendar
 * listener first, then asks the presenter to load data, passing any wrapper restored under the
 * "holidaySearchDatePickerState" key. onSaveInstanceState writes the presenter's current wrapper
 * back under that same key, so rotation skips a refetch. The presenter then drives this fragment
 * through its View methods for progress, calendar, error state and closing. Every view is read
 * through a getter on the view binding, so these getters are valid only while the fragment's view
 * exists.
 */
package com.valraren.tda.components.search.holiday.datepicker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.basemvp.BaseDialogFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.views.EmptyStateView
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarPickerView
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarViewConfig
import com.valraren.tda.components.search.common.utils.datepicker.view.SearchCalendarViewWithHeader
import com.valraren.tda.components.search.holiday.datepicker.HolidaySearchDatePickerModule
import com.valraren.tda.components.search.holiday.datepicker.data.HolidaySearchDatePickerDataWrapper
import com.valraren.tda.components.search.holiday.datepicker.presenters.HolidaySearchDatePickerPresenter
import com.valraren.tda.components.search.holiday.form.duration.RefetchDurationManager
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HolidaySearchDatePickerFragmentBinding
import app.core.util.time.TimeProvider
import java.util.Date

class HolidaySearchDatePickerFragment :
        BaseDialogFragment<HolidaySearchDatePickerPresenter, HolidaySearchDatePickerPresenter.View>(),
        HolidaySearchDatePickerPresenter.View
{

    // title copies screenName once, when the fragment is constructed, so assigning screenName
    // later does not change title.
    var screenName: String? = ScreenName.HolidaySearchPanelDatePicker.value

    override var title: String? = screenName

    private val binding by viewBinding(HolidaySearchDatePickerFragmentBinding::bind)
    override fun onDialogConfigChanged(config: AppConfig) {
        super.onDialogConfigChanged(config)

        // The close button's accessibility description is set again on every dialog config change,
        // not only once in setupToolbar.
        toolbar.setNavigationContentDescription(Sydalio.getText(this, R.string.toolbar_close_cross_button))
    }

    // The fragment is its own presenter view, through asPresenterView.
    override fun createPresenterView(): HolidaySearchDatePickerPresenter.View = asPresenterView()

    // RefetchDurationManager is passed as an object instance and fills the presenter's
    // RefetchDurationPublisher slot, which is published after a date is saved.
    override fun createPresenter() =
            HolidaySearchDatePickerPresenter(
                    HolidaySearchDatePickerModule.createDatePickerRequestHelper(),
                    HolidaySearchDatePickerModule.createDatePickerAnalytics(),
                    SchedulerModule.provideSchedulerProvider(),
                    HolidaySearchDatePickerModule.createCalendarViewConfigBuilder(),
                    TimeProvider(),
                    RefetchDurationManager
            )

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.holiday_search_date_picker_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // A restored wrapper lets the presenter render without a request; null, as on a first
        // start or when nothing was saved, makes it fetch. The key must match the one in
        // onSaveInstanceState.
        presenter.loadData(
                savedInstanceState
                        ?.getParcelable<HolidaySearchDatePickerDataWrapper>("holidaySearchDatePickerState")
        )
    }

    fun asPresenterView(): HolidaySearchDatePickerPresenter.View = this

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Nothing is written until the presenter holds a wrapper, so a rotation before the first
        // load ends leads to a fresh fetch.
        presenter.dataWrapper
                ?.let { outState.putParcelable("holidaySearchDatePickerState", it) }
    }

    // The presenter calls this before showing the calendar, which clears any error state left from
    // an earlier attempt.
    override fun onRefresh() = emptyStateView.gone()

    override fun showErrorState(show: Boolean) {
        // The isViewActive check makes a retry tap do nothing once the view is gone; otherwise it
        // hides the error and reloads with no argument, which takes the fetch path.
        val retryAction = {
            if (isViewActive) {
                showErrorState(false)
                presenter.loadData()
            }
        }

        if (show) {
            // The arguments are title, subtitle, icon, button text and the retry action; the last
            // two slots are left null.
            emptyStateView.bindConfig(
                    EmptyStateViewConfig(
                            stringProvider.getString(R.string.core_error_unknown_title),
                            stringProvider.getString(R.string.core_error_unknown_flightsearch_subtitle),
                            R.drawable.ic_something_went_wrong,
                            stringProvider.getString(R.string.core_error_retry),
                            retryAction,
                            null,
                            null
                    )
            )
        } else {
            emptyStateView.gone()
        }
    }

    private fun setupViews() {
        setupToolbar()
        setupCalendar()
    }

    private fun setupToolbar() {
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_close_white)
            // The close icon dismisses the dialog directly, the same as the presenter's close().
            setNavigationOnClickListener { dismiss() }
        }
        Sydalio.setTextValue(toolbarTitle, stringProvider.getString(R.string.search_panel_date_title))
    }

    override fun close() {
        dismiss()
    }

    private fun setupCalendar() {
        // Only selections reach the presenter; unselecting a date is ignored.
        calendarView.setOnDateSelectedListener(object :
                CalendarPickerView.OnDateSelectedListener {
            override fun onDateUnselected(date: Date) {
            }

            override fun onDateSelected(
                    date: Date,
                    holder: View?,
            ) {
                presenter.onDateSelected(date)
            }
        })
    }

    override fun showProgress(show: Boolean) {
       progressBar.toggleVisibility(show)
    }

    override fun showCalendar(viewConfig: CalendarViewConfig) {
        calendarView.bindCalendarConfig(viewConfig)
    }

    override fun hideCalendar() {
        calendarView.gone()
    }

    // This getter is public, unlike the other binding-backed getters below.
    val calendarView: SearchCalendarViewWithHeader get() = binding.calendarView
    private val emptyStateView: EmptyStateView get() = binding.emptyStateView
    private val progressBar: ContentLoadingProgressBar get() = binding.progressBar
    private val toolbar: Toolbar get() = binding.toolbarBinding.toolbar
    private val toolbarTitle: TextView get() = binding.toolbarBinding.toolbarTitle
}
