package com.valraren.tda.components.search.common.utils.datepicker.view

import app.util.date.DateHelper
import com.valraren.tda.components.search.common.model.DatePickerData
import com.valraren.tda.components.search.common.utils.datepicker.modes.SearchCalendarMode
import com.valraren.tda.components.search.holiday.datepicker.data.HolidaySearchDatePickerData
import java.util.Date

class CalendarViewConfigBuilder(private val dateHelper: DateHelper) {
    /**
     * Builds a CalendarViewConfig based on the provided dates and conditions.
     *
     * @param datePickerData The data for the date picker, including date ranges and selection mode.
     * @param calendarMode The calendar mode, including selected ranges and available dates.
     * @param isFlightSelected A boolean indicating if a flight is currently selected.
     * @return A CalendarViewConfig object configured based on the input parameters.
     */
    fun buildConfig(
        datePickerData: DatePickerData,
        calendarMode: SearchCalendarMode,
        isFlightSelected: Boolean,
    ): CalendarViewConfig {
        // Without a configured start of range, selection starts at the current moment from
        // dateHelper.
        val minSelectableDate = datePickerData.startDateRange ?: dateHelper.getNow()
        // Without a configured end of range, the window is 30 days from now.
        val maxSelectableDate =
            datePickerData.endDateRange ?: dateHelper.addDaysNullable(dateHelper.getNow(), 30)
        // The configs get the day after the last selectable date as their upper bound. For
        // example, a last selectable day N is passed as N+1.
        val nextDayAfterMaxDate = nextDay(maxSelectableDate)
        // The first departure date is the date to scroll to before anything is chosen; a null or
        // empty list falls back to minSelectableDate.
        val selectableDateStart: Date = calendarMode.departureDates?.firstOrNull() ?: minSelectableDate
        // The filter is built from the current selection state, so it is rebuilt every time this
        // method runs.
        val filter = createFilter(
            datePickerData,
            calendarMode,
            isFlightSelected,
        )

        return if (datePickerData.isSingleMode) {
            CalendarViewConfig.SingleSelectionModeCalendarConfig(
                minSelectableDate = minSelectableDate,
                maxSelectableDate = nextDayAfterMaxDate,
                dateToHighlightBeforeSelectionIsMade = selectableDateStart,
                selectedStartDate = calendarMode.fromDate,
                selectableDateFilter = filter,
            )
        } else {
            // Unlike buildMultiSelectionConfig, this config has canResetSelection = false, so a
            // complete range is kept rather than cleared on the next tap.
            CalendarViewConfig.MultiSelectionModeCalendarConfig(
                minSelectableDate = minSelectableDate,
                maxSelectableDate = nextDayAfterMaxDate,
                dateToHighlightBeforeSelectionIsMade = selectableDateStart,
                selectedStartDate = calendarMode.fromDate,
                selectedEndDate = calendarMode.endDate,
                isEndOfSelectionFlow = calendarMode.isEndOfSelectionFlow,
                selectableDateFilter = filter,
                canResetSelection = false,
            )
        }
    }

    /**
     * Builds a calendar view configuration for multi-selection mode.
     * This method creates a configuration for a calendar view that allows users to select a range of dates.
     * The calendar starts from the current date and extends 13 months ahead.
     *
     * @param selectedStartDate Optional. The already selected start date, if any.
     * @param selectedEndDate Optional. The already selected end date, if any.
     * @return A CalendarViewConfig.MultiSelectionModeCalendarConfig object configured for multi-selection mode.
     */
    fun buildMultiSelectionConfig(
        selectedStartDate: Date? = null,
        selectedEndDate: Date? = null,
    ): CalendarViewConfig{
        // The open range picker runs from now to 13 months ahead, with no filter, and lets a
        // complete range be reset.
        return CalendarViewConfig.MultiSelectionModeCalendarConfig(
            minSelectableDate = dateHelper.getNow(),
            maxSelectableDate = dateHelper.addMonthsNullable(dateHelper.getNow(), 13),
            dateToHighlightBeforeSelectionIsMade = dateHelper.getNow(),
            selectedStartDate = selectedStartDate,
            selectedEndDate = selectedEndDate,
            isEndOfSelectionFlow = false,
            selectableDateFilter = null,
            canResetSelection = true,
        )
    }

    /**
     * Creates a new instance of CalendarViewConfig specifically for holiday package searches.
     *
     * @param datePickerData The data for the date picker, including date ranges and selection mode.
     * @param calendarMode The calendar mode, including selected ranges and available dates.
     * @param isFlightSelected A boolean indicating if a flight is currently selected.
     * @return A CalendarViewConfig object configured for holiday searches.
     */
    fun buildHolidayConfig(
        datePickerData: HolidaySearchDatePickerData,
        calendarMode: SearchCalendarMode,
        isFlightSelected: Boolean,
    ): CalendarViewConfig {
        val minSelectableDate = datePickerData.startDateRange ?: dateHelper.getNow()
        // The fallback order is the explicit end of range, then the last entry in departureDates,
        // then now plus 30 days.
        val maxSelectableDate = datePickerData.endDateRange
            ?: datePickerData.departureDates?.lastOrNull()
            ?: dateHelper.addDaysNullable(dateHelper.getNow(), 30)
        val nextDayAfterMaxDate = nextDay(maxSelectableDate)
        val selectableDateStart: Date = calendarMode.departureDates?.firstOrNull() ?: minSelectableDate

        val filter = createHolidayFilter(
            datePickerData,
            calendarMode,
            isFlightSelected
        )

        // Holiday searches always get a single-selection config; isSingleMode only affects which
        // filter branch applies.
        return CalendarViewConfig.SingleSelectionModeCalendarConfig(
            minSelectableDate = minSelectableDate,
            maxSelectableDate = nextDayAfterMaxDate,
            dateToHighlightBeforeSelectionIsMade = selectableDateStart,
            selectedStartDate = calendarMode.fromDate,
            selectableDateFilter = filter,
        )
    }

    /**
     * Creates a filter for selectable dates within a specified range.
     * This method generates a filter that allows dates between the selected start and end dates to be selectable,
     * while marking dates outside this range as non-selectable.
     *
     * @param selectedStartDate The start date of the range.
     * @param selectedEndDate The end date of the range.
     * @return A CalendarPickerView.DateSelectableFilter implementation that determines if a given date is within the specified range.
     */
    private fun createRangeFilter(selectedStartDate: Date, selectedEndDate: Date): CalendarPickerView.DateSelectableFilter {
        // The range includes both ends and compares exact millisecond timestamps. If the start is
        // after the end, the range is empty and no date is selectable.
        val range = selectedStartDate.time..selectedEndDate.time

        return CalendarPickerView.DateSelectableFilter { date: Date ->
            date.time in range
        }
    }


    /**
     * Returns the date of the day following the given date.
     * @return The date of the next day as a Date object.
     */
    private fun nextDay (date: Date) = dateHelper.addDaysNullable(date,1)

    /**
     * Creates a filter for selectable dates in the calendar view.
     *
     * @param datePickerData The data for the date picker, including date ranges and selection mode.
     * @param calendarMode The calendar mode, including selected ranges and available dates.
     * @param isFlightSelected A boolean indicating if a flight is currently selected.
     * @return A DateSelectableFilter implementation based on the provided conditions.
     */
    private fun createFilter(
        datePickerData: DatePickerData,
        calendarMode: SearchCalendarMode,
        isFlightSelected: Boolean,
    ): CalendarPickerView.DateSelectableFilter? {
        val selectedStartDate = calendarMode.fromDate
        val selectedEndDate = calendarMode.endDate

        val departureDates: List<Date>? = calendarMode.departureDates
        val returnDates: List<Date>? = calendarMode.returnDates

        // The first matching branch wins. A complete range outranks the flight filters, and
        // departure choice comes before return choice.
        return when {
            // Both the start and end dates are selected.
            selectedStartDate != null && selectedEndDate != null ->
                createRangeFilter(selectedStartDate, selectedEndDate)

            // No start date is selected yet, allow departure selection.
            isDepartureSelectable(departureDates, isFlightSelected, selectedStartDate) ->
                createAvailableDatesFilter(departureDates)

            // No end date is selected yet, allow return date selection.
            isReturnSelectable(
                datePickerData.isSingleMode,
                returnDates,
                isFlightSelected,
                selectedEndDate
            ) ->
                createReturnDatesFilter(selectedStartDate, returnDates)

            // Single-mode selection, with available dates specified.
            hasAvailableDates(datePickerData.isSingleMode, departureDates) ->
                createAvailableDatesFilter(departureDates)

            // Default case where no specific filtering conditions are met.
            else -> null
        }
    }

    /**
     * This has the same branch order as createFilter, but single mode comes from
     * HolidaySearchDatePickerData.isSingleMode.
     */
    private fun createHolidayFilter(
        datePickerData: HolidaySearchDatePickerData,
        calendarMode: SearchCalendarMode,
        isFlightSelected: Boolean,
    ): CalendarPickerView.DateSelectableFilter? {
        val selectedStartDate = calendarMode.fromDate
        val selectedEndDate = calendarMode.endDate

        val departureDates: List<Date>? = calendarMode.departureDates
        val returnDates: List<Date>? = calendarMode.returnDates

        // If there is no start date and no departure dates, the return branch can still apply, and
        // its filter then ignores the start date.
        return when {
            // Both the start and end dates are selected.
            selectedStartDate != null && selectedEndDate != null ->
                createRangeFilter(selectedStartDate, selectedEndDate)

            // No start date is selected yet, allow departure selection.
            isDepartureSelectable(departureDates, isFlightSelected, selectedStartDate) ->
                createAvailableDatesFilter(departureDates)

            // No end date is selected yet, allow return date selection.
            isReturnSelectable(
                datePickerData.isSingleMode,
                returnDates,
                isFlightSelected,
                selectedEndDate
            ) ->
                createReturnDatesFilter(selectedStartDate, returnDates)

            // Single-mode selection, with available dates specified.
            hasAvailableDates(datePickerData.isSingleMode, departureDates) ->
                createAvailableDatesFilter(departureDates)

            // Default case where no specific filtering conditions are met.
            else -> null
        }
    }


    /**
     * Determines if the user can select a departure date based on the current context.
     *
     * @param departureDates The list of available departure dates.
     * @param isFlightSelected A boolean indicating if a flight is currently selected.
     * @param selectedStartDate The currently selected start date, if any.
     * @return True if a departure date can be selected; false otherwise.
     */
    fun isDepartureSelectable(departureDates: List<Date>?, isFlightSelected: Boolean, selectedStartDate: Date?): Boolean {
        // All three must hold: a flight is selected, there is at least one departure date, and no
        // start date is chosen yet.
        return isFlightSelected &&
                !departureDates.isNullOrEmpty() &&
                selectedStartDate == null
    }

    /**
     * Determines if the user can select a return date based on the current context.
     *
     * @param isSingleSelectionMode A boolean indicating if the calendar is in single selection mode.
     * @param returnDates The list of available return dates.
     * @param isFlightSelected A boolean indicating if a flight is currently selected.
     * @param selectedEndDate The currently selected end date, if any.
     * @return True if a return date can be selected; false otherwise.
     */
    fun isReturnSelectable(
        isSingleSelectionMode: Boolean,
        returnDates: List<Date>?,
        isFlightSelected: Boolean,
        selectedEndDate: Date?,
    ): Boolean {
        // This never holds in single selection mode, so a single-mode picker never gets the return
        // filter.
        return !isSingleSelectionMode &&
                isFlightSelected &&
                !returnDates.isNullOrEmpty() &&
                selectedEndDate == null
    }

    /**
     * Determines if there are available dates for selection based on the provided conditions.
     *
     * @param isSingleSelectionMode A boolean indicating whether the calendar is in single selection mode.
     * @param availableDates A list of dates that have been highlighted as available for selection.
     * @return True if there are available dates for selection; false otherwise.
     */
    fun hasAvailableDates(isSingleSelectionMode: Boolean, availableDates: List<Date>?): Boolean {
        // This is only used as the last filter branch, for single mode when flight-based branches
        // did not apply.
        return isSingleSelectionMode && !availableDates.isNullOrEmpty()
    }

    /**
     * Creates a DateSelectableFilter implementation that allows only specific dates after today to be selectable.
     *
     * @param availableDates A list of dates that are available for selection.
     *                       If this list is empty or null, no dates will be selectable.
     * @return A DateSelectableFilter that determines if a given date is selectable based on the provided list.
     */
    private fun createAvailableDatesFilter(availableDates: List<Date>?): CalendarPickerView.DateSelectableFilter? {
        // getNow() is read each time a date is checked, so a listed date at or before the current
        // instant is rejected. contains() relies on Date equality, so a cell date must match a
        // listed date to the millisecond.
        return CalendarPickerView.DateSelectableFilter { date ->
            date.after(dateHelper.getNow()) && (availableDates?.contains(date) == true)
        }
    }

    /**
     * Creates a filter that determines which dates are selectable based on the provided return dates and selected start date.
     *
     * @param selectedStartDate The start date selected by the user. This is used to ensure that only return dates occurring after this date are selectable.
     * @param returnDates A list of dates that are valid for selection as return dates. If null, all dates after the selected start date are considered selectable.
     * @return A DateSelectableFilter implementation that applies the aforementioned criteria.
     */
    private fun createReturnDatesFilter(selectedStartDate: Date?, returnDates: List<Date>?): CalendarPickerView.DateSelectableFilter? {

        // The start date itself is never selectable as a return, because after() is strict. A null
        // returnDates list admits every later date.
        return CalendarPickerView.DateSelectableFilter { date ->
            (selectedStartDate == null || date.after(selectedStartDate)) &&
                (returnDates == null || returnDates.contains(date))
        }
    }
}
