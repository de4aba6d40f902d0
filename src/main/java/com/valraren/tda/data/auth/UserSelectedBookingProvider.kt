/*
 * Sets and reads the user's selected booking. Callers choose whether a change event fires, and
 * selected-excursion clearing defaults to on.
 */
package com.valraren.tda.data.auth

interface UserSelectedBookingProvider {
    fun setUserSelectedBooking(
        bookingIdentifier: BookingIdentifier,
        fireBookingChangedEvent: Boolean,
        clearSelectedExcursion: Boolean = true
    )

    fun getSelectedBooking(): BookingIdentifier
}
