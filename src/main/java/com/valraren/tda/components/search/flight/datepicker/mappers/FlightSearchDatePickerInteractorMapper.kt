/*
 * Turns a stored flight search and an availability response into calendar input.
 * buildDatePickerData packs the saved dates, the passengers, the available departure and return
 * dates and the allowed date window into one DatePickerData. buildCalendarMode picks a single-date
 * or a range calendar from the one-way flag. Both parse the response's date lists through
 * DateHelper the same way, and treat a null list as empty.
 */
package com.valraren.tda.components.search.flight.datepicker.mappers

import app.util.date.DateHelper
import com.valraren.network.models.response.search.flight.FlightSearchResponse
import com.valraren.tda.components.search.common.model.DatePickerData
import com.valraren.tda.components.search.common.utils.datepicker.modes.MultiModeCalendar
import com.valraren.tda.components.search.common.utils.datepicker.modes.SearchCalendarMode
import com.valraren.tda.components.search.common.utils.datepicker.modes.SingleModeCalendar
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity
import com.valraren.utils.date.TuiDateFormat

class FlightSearchDatePickerInteractorMapper(private val dateUtils: DateHelper) {

    /**
     * True when either flightFrom or flightTo is set; when both are null it gives false.
     */
    fun hasDateRange(flightSearchEntity: FlightSearchEntity): Boolean {
        return flightSearchEntity.flightFrom != null || flightSearchEntity.flightTo != null
    }

    fun buildDatePickerData(
        flightSearchEntity: FlightSearchEntity,
        flightSearchResponse: FlightSearchResponse,
    ): DatePickerData {
        // Null date lists from the response become empty lists before parsing, so the picker gets
        // empty collections rather than nulls.
        val departureDates = dateUtils.parseDates(flightSearchResponse.departureDates.orEmpty())
        val returnDates = dateUtils.parseDates(flightSearchResponse.returnDates.orEmpty())

        // The window bounds are parsed with FORMAT_DATE through parseDateOrNull, so either bound
        // can end up null while the rest of the data is still built.
        return DatePickerData(
            isSingleMode = flightSearchEntity.isOneWay,
            dateTo = flightSearchEntity.dateTo,
            dateFrom = flightSearchEntity.dateFrom,
            departureDates = departureDates,
            returnDates = returnDates,
            passengerList = flightSearchEntity.passengerList.orEmpty(),
            startDateRange = dateUtils.parseDateOrNull(
                flightSearchResponse.startDateRange,
                TuiDateFormat.FORMAT_DATE
            ),
            endDateRange = dateUtils.parseDateOrNull(
                flightSearchResponse.endDateRange,
                TuiDateFormat.FORMAT_DATE
            )
        )
    }

    fun buildCalendarMode(
        flightSearchEntity: FlightSearchEntity,
        flightSearchResponse: FlightSearchResponse,
    ): SearchCalendarMode {
        val departureDates = dateUtils.parseDates(flightSearchResponse.departureDates.orEmpty())

        // Return dates are parsed only in the round-trip branch; a one-way search carries just
        // dateFrom and the departure dates.
        return if (flightSearchEntity.isOneWay) {
            SingleModeCalendar(
                dateFrom = flightSearchEntity.dateFrom,
                departureDates = departureDates.toList()
            )
        } else {
            val returnDates = dateUtils.parseDates(flightSearchResponse.returnDates.orEmpty())

            MultiModeCalendar(
                dateFrom = flightSearchEntity.dateFrom,
                dateTo = flightSearchEntity.dateTo,
                departureDates = departureDates.toList(),
                returnDates = returnDates.toList()
            )
        }
    }
}
