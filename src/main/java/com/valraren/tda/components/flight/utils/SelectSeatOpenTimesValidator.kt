package com.valraren.tda.components.flight.utils

import app.util.date.DateHelper
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Transport
import java.util.Calendar
import java.util.Date

class SelectSeatOpenTimesValidator(private val dateHelper: DateHelper) {

    private class DepartureOffsetFunction(
        private val departureDateTime: Long
    ) {

        fun offsetDate(offsetInDays: Int): Date {
            val calendar = Calendar.getInstance().apply {
                timeInMillis = departureDateTime
                // Calendar.DATE adds whole calendar days in the default time zone, keeping the
                // time of day.
                add(Calendar.DATE, offsetInDays)
            }
            return calendar.time
        }
    }

    /**
     * Calculates the seat-selection window:
     * - opens 90 days before departure
     * - closes 14 days before departure
     *
     * @return A pair of (openDate, closeDate)
     */
    fun calculateOpenWindow(departureDateTime: Long): Pair<Date, Date> {
        val util = DepartureOffsetFunction(departureDateTime)

        // For a departure on day D, open is D-90 and close is D-14, so open precedes close.
        val openDate = util.offsetDate(-90)
        val closeDate = util.offsetDate(-14)

        return openDate to closeDate
    }

    /**
     * Returns whether seat selection is currently open for the given outbound transport.
     * Includes date window + "today" validation.
     */
    fun isSeatSelectOpen(transport: Transport?): Boolean {
        if (transport == null) return false

        // A null transport or missing departure time means closed.
        val departureDetails = transport.departureDateTime ?: return false

        val (openDate, closeDate) = calculateOpenWindow(departureDetails.time)

        // Inbound transports always return false, whatever the dates.
        return transport.isOutbound &&
                dateHelper.isToday(openDate, closeDate)
    }

    companion object
}
