/*
 * Looks up a booking identifier by reservation code by delegating entirely to the booking
 * provider. A null code is passed through as given.
 */
package com.valraren.tda.components.auth.interactors

import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider

import io.reactivex.Single

open class BookingIdentifierInteractor(
    private val bookingProvider: BookingProvider
) {

    internal fun fetchBookingIdentifier(
        reservationCode: String?
    ): Single<BookingIdentifier> = bookingProvider.findBookingByReservationCode(reservationCode)
}
