/*
 * Holds the state shared by calendar selection modes: the start and end dates, the departure and
 * return date lists, and flags. Subclasses decide how a tap or a clear changes that state.
 */
package com.valraren.tda.components.search.common.utils.datepicker.modes

import java.util.Date

@SuppressWarnings("TooManyFunctions")
abstract class SearchCalendarMode {

    abstract var fromDate: Date?
    open var endDate: Date? = null
    abstract val departureDates: List<Date>?
    open val returnDates: List<Date>? = null
    /**
     * Stays false unless set from outside. While it is false, needsReturnDatesReset always returns
     * false.
     */
    var resettable = false
    open var isEndOfSelectionFlow = false

    fun hasFromDate(): Boolean {
        return fromDate != null
    }

    fun hasToDate(): Boolean {
        return endDate != null
    }

    fun hasBothDates(): Boolean {
        return hasFromDate() && hasToDate()
    }

    /**
     * Returns true only when resettable is set and departureDates is either null or empty.
     */
    fun needsReturnDatesReset(): Boolean {
        return resettable && departureDates.isNullOrEmpty()
    }

    abstract fun selectDate(date: Date)
    abstract fun clearSelection()
}
