/*
 * Holds the state of an excursion date picker: the calendar configuration, a title string and a
 * flag that enables confirmation. On creation it reads the stored search form and copies its from
 * and to dates into both the calendar config and the shared SearchCalendarMode. If that read
 * fails, it shows the builder's default config instead. Taps go through onDateSelected into
 * calendarMode, which holds the working selection. submitDates later writes calendarMode's dates
 * back through the interactor and, once that completes, reports the selection to analytics.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.date.DateHelper
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.search.common.utils.datepicker.modes.SearchCalendarMode
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarViewConfig
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarViewConfigBuilder
import com.valraren.tda.components.search.excursion.analytics.ExcursionDateSelectionAnalytics
import com.valraren.tda.components.search.excursion.interactors.ExcursionSearchFormInteractor
import com.valraren.tda.core.resources.StringProvider
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class ExcursionSearchDatesViewModel(
    private val interactor: ExcursionSearchFormInteractor,
    private val configBuilder: CalendarViewConfigBuilder,
    private val calendarMode: SearchCalendarMode,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val dateSelectionAnalytics: ExcursionDateSelectionAnalytics,
    private val dateHelper: DateHelper,
) : DisposableViewModel() {

    private val titleLiveData = MutableLiveData<String>()
    private val calendarConfigLiveData = MutableLiveData<CalendarViewConfig>()
    /**
     * Backs confirmEnabled; the only writes are the false set in init and the switch to true in
     * onDateSelected.
     */
    private val datePickerEvent = SingleLiveEvent<Boolean>()

    init {
        loadSearchForm()
        // Seeding false matters because onDateSelected compares the value with false, and a null
        // value would never equal false, so confirm could never be enabled.
        datePickerEvent.value = false
    }

    val calendarConfig: LiveData<CalendarViewConfig>
        get() = calendarConfigLiveData

    val title: LiveData<String>
        get() = titleLiveData

    val confirmEnabled: LiveData<Boolean>
        get() = datePickerEvent

    /**
     * Resets only the mode's selection and the title; calendarConfigLiveData and the confirm flag
     * keep their current values.
     */
    fun clearDates() {
        with(calendarMode) {
            clearSelection()
            setDefaultTitle()
        }
    }

    private fun loadSearchForm() {
        interactor.getSearchFormEntity()
            .scheduleSingleOn(schedulerProvider)
            .subscribe(
                { form ->
                    updateDates(form.dateFrom, form.dateTo)
                },
                {
                    // On a failed read, calendarMode's dates are left untouched and only the
                    // config and title are reset.
                    resetCalendarConfig()
                }
            )
            .addToDisposables()
    }

    fun onDateSelected(date: Date) {
        with(calendarMode) {
            selectDate(date)
            // True once the first end of a range is picked, meaning a from date exists with no to
            // date; the false check stops later taps from posting true again.
            if (hasFromDate() &&
                !hasToDate() &&
                datePickerEvent.value == false
            ) datePickerEvent.value = true
        }
        // The save title is set after every tap, whatever dates selectDate leaves behind.
        setSaveTitle()
    }

    /**
     * Rebuilds the config from both dates and copies them into calendarMode. For example, a from
     * date with a null to date still gets the save title; only two nulls give the default title.
     */
    fun updateDates(from: Date?, to: Date?) {
        calendarConfigLiveData.value = configBuilder.buildMultiSelectionConfig(from, to)
        saveDates(from, to)
        if (from == null && to == null) {
            setDefaultTitle()
        } else {
            setSaveTitle()
        }
    }

    /**
     * Writes calendarMode only and updates no LiveData; passing nulls clears the stored selection.
     */
    fun saveDates(from: Date?, to: Date?) {
        with(calendarMode) {
            fromDate = from
            endDate = to
        }
    }

    fun submitDates() {
        // The mode's dates are read when submitDates is called, and tracking runs only after the
        // save completes.
        interactor.saveDates(calendarMode.fromDate, calendarMode.endDate)
            .doOnComplete { trackDateSelection() }
            .scheduleAndComplete(schedulerProvider)
    }

    fun setDefaultTitle() {
        titleLiveData.value = stringProvider.getString(R.string.excursions_date_default_text)
    }

    fun setSaveTitle() {
        titleLiveData.value = stringProvider.getString(R.string.excursions_search_save_continue_cta)
    }

    fun resetCalendarConfig() {
        calendarConfigLiveData.value = configBuilder.buildMultiSelectionConfig()
        setDefaultTitle()
    }

    private fun trackDateSelection() {
        // Nothing is tracked when neither date is set.
        if(calendarMode.fromDate != null || calendarMode.endDate != null){

            // orEmpty turns a null formatter result into an empty string, so a missing date
            // becomes "".
            val formatDate: (Date?) -> String = { date ->
                dateHelper.formatDate(date, TuiDateFormat.FORMAT_TUI_DATE_PICKER).orEmpty()
            }

            val singleDate: () -> Pair<String, String> = {
                Pair(SINGLE_DATE, formatDate(calendarMode.fromDate))
            }

            val rangeDate: () -> Pair<String, String> = {
                Pair(RANGE_DATE,
                    formatDate(calendarMode.fromDate) + "-" + formatDate(calendarMode.endDate))
            }

            // For example, with both dates set the result is ("range_date", "from-to"); with only
            // a from date it is ("single_date", from). If only endDate is set, the single branch
            // formats the null fromDate as "".
            val selectedDates = if (calendarMode.hasBothDates()) {
                rangeDate()
            } else singleDate()

            dateSelectionAnalytics.trackDateSelection(selectedDates)
        }
    }

    companion object {
        private const val SINGLE_DATE = "single_date"
        private const val RANGE_DATE = "range_date"
    }
}
