/*
 * Formats a search label from two date strings and a hotel name, shortening the start date when it
 * shares the year or month with the end date.
 */
package com.valraren.tda.components.excursions.presenters

import app.util.date.DateHelper
import com.valraren.utils.date.TuiDateFormat

class ExcursionsListSearchCriteriaBuilder(
    private val dateHelper: DateHelper,
) {
    fun buildDateRangeLabel(fromDate: String, toDate: String, hotelName: String): String {
        val fromDateParsed = dateHelper.parseDateOrNull(fromDate, TuiDateFormat.FORMAT_DATE)
        val toDateParsed = dateHelper.parseDateOrNull(toDate, TuiDateFormat.FORMAT_DATE)

        // If either string fails to parse, the raw strings are returned unchanged and the hotel
        // name is left out.
        if (fromDateParsed != null && toDateParsed != null) {
            val dayFromDate = dateHelper.getStringFromDate(fromDateParsed, TuiDateFormat.FORMAT_RESULTS_DATE)
            val monthFromDate = dateHelper.formatDate(fromDateParsed, TuiDateFormat.FORMAT_ABBREVIATED_MONTH).orEmpty()
            val dayToDate = dateHelper.getStringFromDate(toDateParsed, TuiDateFormat.FORMAT_RESULTS_DATE)

            // Different years give both dates in the results format. Same year but different
            // months give the start in the abbreviated-month format. Same month gives only the
            // start's day number, for example "3 - <end>, <hotel>".
            return when {
                fromDateParsed.year != toDateParsed.year ->
                    "$dayFromDate - $dayToDate, $hotelName"
                fromDateParsed.month != toDateParsed.month ->
                    "$monthFromDate - $dayToDate, $hotelName"
                else ->
                    "${fromDateParsed.date} - $dayToDate, $hotelName"
            }
        }

        return "$fromDate - $toDate"
    }
}
