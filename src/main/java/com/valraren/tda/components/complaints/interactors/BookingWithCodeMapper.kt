/*
 * Pairs a fetched booking with the reservation code held by the identifier this mapper was built
 * with, for use as an Rx map function.
 */
package com.valraren.tda.components.complaints.interactors

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.data.auth.BookingIdentifier
import io.reactivex.functions.Function

class BookingWithCodeMapper(private val identifier: BookingIdentifier) : Function<Booking, Pair<Booking, String>> {
    override fun apply(booking: Booking) = booking to identifier.reservationCode
}
