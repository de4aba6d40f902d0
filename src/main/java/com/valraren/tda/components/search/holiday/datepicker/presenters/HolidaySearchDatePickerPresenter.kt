/*
 * Loads the date-picker data, either from a restored wrapper or through requestHelper, then turns
 * it into a calendar config that it sends to the view. When the user picks a date, it saves that
 * date as the departure date, records analytics, publishes a duration refetch and closes the view.
 * dataWrapper holds the last loaded data, so the fragment can save it, and it is updated with each
 * saved date. Every failure path ends in showErrorState(), which hides the calendar.
 */
package com.valraren.tda.components.search.holiday.datepicker.presenters

import app.core.util.time.TimeProvider
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarViewConfig
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarViewConfigBuilder
import com.valraren.tda.components.search.holiday.datepicker.analytics.HolidaySearchDatePickerAnalytics
import com.valraren.tda.components.search.holiday.datepicker.data.HolidaySearchDatePickerDataWrapper
import com.valraren.tda.components.search.holiday.datepicker.presenters.helper.HolidaySearchDatePickerRequestHelper
import com.valraren.tda.components.search.holiday.form.duration.RefetchDurationPublisher
import java.util.Date

class HolidaySearchDatePickerPresenter(
        private val requestHelper: HolidaySearchDatePickerRequestHelper,
        private val analytics: HolidaySearchDatePickerAnalytics,
        private val schedulerProvider: SchedulerProvider,
        private val calendarViewConfigBuilder: CalendarViewConfigBuilder,
        private val timeProvider: TimeProvider,
        private val refetchDurationPublisher: RefetchDurationPublisher,
) : BasePresenterImpl<HolidaySearchDatePickerPresenter.View>() {

    /**
     * Null until data is restored or fetched; the fragment saves it in onSaveInstanceState.
     */
    var dataWrapper: HolidaySearchDatePickerDataWrapper? = null

    fun loadData(holidaySearchDatePickerData: HolidaySearchDatePickerDataWrapper? = null) {
        when {
            holidaySearchDatePickerData != null -> {
                dataWrapper = holidaySearchDatePickerData
                renderData(holidaySearchDatePickerData)
            }

            else                                -> {
                // Progress is shown on subscribe and hidden after either success or error; the
                // subscription is kept in compositeDisposable.
                compositeDisposable.add(
                        requestHelper
                                .fetchDatePickerData()
                                .scheduleSingleOn(schedulerProvider)
                                .doOnSubscribe { view.showProgress(true) }
                                .doAfterTerminate { view.showProgress(false) }
                                .subscribe(
                                        { applyLoadedData(it) },
                                        { showErrorState() }
                                )
                )
            }
        }
    }

    /**
     * A wrapper without datePickerData shows the error state instead of a calendar.
     */
    private fun renderData(data: HolidaySearchDatePickerDataWrapper) {
        data
                .datePickerData
                ?.let { datePickerData ->
                    val hasAirportsFrom = data.hasAirports()
                    val calendar =
                            requestHelper.createCalendar(datePickerData, hasAirportsFrom)
                    val calendarViewConfig = calendarViewConfigBuilder
                            .buildHolidayConfig(datePickerData, calendar, hasAirportsFrom)

                    view.run {
                        onRefresh()
                        showCalendar(calendarViewConfig)
                    }
                }
                ?: run { showErrorState() }
    }

    fun onDateSelected(date: Date) {
        // A date earlier than the current time is rejected before the update instead of being
        // stored, so a past pick never reaches the search form or dataWrapper.
        if (date.before(Date(timeProvider.currentTimeMillis()))) {
            showErrorState()
            return
        }
        // dataWrapper changes only after updateDepartureDate completes, before the success
        // callback; on failure it keeps the previous date.
        compositeDisposable.add(
                requestHelper
                        .updateDepartureDate(date)
                        .doOnComplete {
                            updateDataDate(date)
                        }
                        .scheduleCompletableOn(schedulerProvider)
                        .doOnSubscribe { view.showProgress(true) }
                        .doAfterTerminate { view.showProgress(false) }
                        .subscribe(
                                {
                                    // On success, it tracks the pick, publishes the refetch and
                                    // only then closes the view.
                                    analytics.trackDatePick(date)
                                    refetchDurationPublisher.publish()
                                    view.close()
                                },
                                {
                                    showErrorState()
                                }
                        )
        )
    }

    /**
     * Shared by the past-date check, failed fetches and updates, and wrappers without picker data.
     */
    private fun showErrorState() {
        view.run {
            hideCalendar()
            showErrorState(true)
        }
    }

    private fun updateDataDate(date: Date) {
        dataWrapper?.datePickerData?.dateFrom = date
    }

    /**
     * This runs on every onStop, so the screen event can be sent more than once per dialog.
     */
    override fun onStop() {
        analytics.trackDatePickerScreen()
    }

    /**
     * The data is rendered before it is stored, and it is stored even when rendering fell back to
     * the error state.
     */
    private fun applyLoadedData(data: HolidaySearchDatePickerDataWrapper) {
        renderData(data)
        dataWrapper = data
    }

    interface View : BaseFragmentView {
        fun showErrorState(show: Boolean)

        fun close()

        fun showProgress(show: Boolean)

        fun showCalendar(viewConfig: CalendarViewConfig)

        fun hideCalendar()
    }
}
