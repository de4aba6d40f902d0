/*
 * Turns a stored flight search into analytics values: the number of days between its start and end
 * dates, and a readable date range string, both worked out with the injected date helper.
 */
package com.valraren.tda.components.search.flight.datepicker.analytics

import app.util.date.DateHelper
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity
import com.valraren.utils.date.TuiDateFormat

class FlightSearchDatePickerAnalyticsMapper(
    private val dateUtils: DateHelper
) {

    /**
     * Returns 0 when either date is null, leaving through the elvis return before the helper is
     * ever called.
     */
    fun daysBetween(flightSearchEntity: FlightSearchEntity): Int {
        return dateUtils.daysBetween(
            flightSearchEntity.dateFrom ?: return 0,
            flightSearchEntity.dateTo ?: return 0
        ).intOrZero()
    }

    // Empty when there is no start date, even if an end date is set.
    fun formatDateRange(flightSearchEntity: FlightSearchEntity): String {
        return flightSearchEntity.dateFrom?.let { dateFrom ->
            val from: String = dateUtils.formatDate(
                dateFrom,
                TuiDateFormat.FORMAT_TUI_DATE_PICKER_WITH_DASHES
            ).orEmpty()
            // With both dates the result is the formatted start, then " to ", then the formatted
            // end. With no end date, dateTo stays null and only the formatted start is returned.
            val dateTo: String? = flightSearchEntity.dateTo?.let {
                " to ${
                    dateUtils.formatDate(
                        it,
                        TuiDateFormat.FORMAT_TUI_DATE_PICKER_WITH_DASHES
                    ).orEmpty()
                }"
            }
            from + dateTo.orEmpty()
        }.orEmpty()
    }
}
