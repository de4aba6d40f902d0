/*
 * Single-date selection: each tap replaces the start date, and no end date is ever set.
 */
package com.valraren.tda.components.search.common.utils.datepicker.modes

import java.util.Date

class SingleModeCalendar(
    dateFrom: Date?,
    departureDates: List<Date>?
) : SearchCalendarMode() {

    override var fromDate: Date? = dateFrom

    override var departureDates: List<Date>? = departureDates

    override fun selectDate(date: Date) {
        fromDate = date
    }

    override fun clearSelection() {
        fromDate = null
        // Unlike the range mode, this clears departureDates, which is set to null, rather than
        // replacing a list with an empty one.
        if (needsReturnDatesReset()) {
            departureDates = null
        }
    }
}
