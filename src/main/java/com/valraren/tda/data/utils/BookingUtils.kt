/*
 * Contract for deriving booking facts: validity, a numeric phase, the calendar months a trip
 * covers, a destination label and a departure date.
 */
package com.valraren.tda.data.utils

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import java.util.Date

interface BookingUtils {

    fun isValid(entity: BookingEntity): Boolean

    fun getBookingPhase(booking: Booking): Int

    fun getMonthsSpanned(booking: Booking): IntArray

    fun getDestinationLabel(entity: BookingEntity): String?

    fun getDepartureDate(booking: Booking?): Date
}
