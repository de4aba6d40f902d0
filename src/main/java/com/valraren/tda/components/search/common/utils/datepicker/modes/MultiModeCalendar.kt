/*
 * Tracks a two-tap date range selection. The first tap sets the start date and the second sets the
 * end date. A tap after both dates are set starts a new range. isEndOfSelectionFlow becomes true
 * only once a valid end date has been accepted.
 */
package com.valraren.tda.components.search.common.utils.datepicker.modes

import java.util.Date

class MultiModeCalendar(
    dateFrom: Date? = null,
    dateTo: Date? = null,
    departureDates: List<Date>? = null,
    returnDates: List<Date>? = null
) : SearchCalendarMode() {

    override var fromDate: Date? = dateFrom

    override var endDate: Date? = dateTo

    override var returnDates: List<Date>? = returnDates

    override var departureDates: List<Date>? = departureDates

    override fun selectDate(date: Date) {
        // Without this reset, a third tap would overwrite the end date and keep the old start.
        // With the reset, that tap begins a fresh range.
        resetIfComplete()
        if (fromDate == null) {
            fromDate = date
            isEndOfSelectionFlow = false
        } else {
            endDate = date
            // Any tap after the first goes to endDate and is checked against the start date. For
            // example, with the start on the 10th, tapping the 5th makes the 5th the new start and
            // leaves the flow open.
            isEndOfSelectionFlow = validateEndDate()
        }
    }

    override fun clearSelection() {
        fromDate = null
        endDate = null
        // The return dates are emptied only when the mode is resettable and has no departure
        // dates. Otherwise they are kept.
        if (needsReturnDatesReset()) {
            returnDates = mutableListOf()
        }
    }

    fun resetIfComplete() {
        if (fromDate != null && endDate != null) {
            this.fromDate = null
            this.endDate = null
        }
    }

    /**
     * This must only be called after both dates are set, because the code dereferences endDate
     * with !! and compares it against fromDate.
     */
    fun validateEndDate(): Boolean {
        return if (endDate!!.before(fromDate)) {
            fromDate = endDate
            endDate = null
            false
        } else {
            true
        }
    }
}
