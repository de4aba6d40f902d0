/*
 * Writes a booking to the selected-booking provider with the booking-changed event always
 * requested, either right away or deferred inside a Completable.
 */
package com.valraren.tda.data.auth

import io.reactivex.Completable

class SessionUpdater(
    private val userSelectedBookingProvider: UserSelectedBookingProvider,
) {

    fun syncSelectedBooking(
        bookingIdentifier: BookingIdentifier
    ): Completable {
        // fromAction defers the write until subscription, so nothing changes if the Completable is
        // never subscribed.
        return Completable.fromAction {
            applySelectedBooking(bookingIdentifier)
        }
    }

    fun applySelectedBooking(bookingIdentifier: BookingIdentifier) {

        userSelectedBookingProvider.setUserSelectedBooking(bookingIdentifier, true)
    }
}
