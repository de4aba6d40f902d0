/*
 * Closed set of four booking phases that pick the countdown widget's content and layout.
 */
package com.valraren.tda.widgets.countdown.domain

sealed class BookingState {
    object PreHoliday : BookingState()
    object OnHoliday : BookingState()
    object PostHoliday : BookingState()
    object NoBooking : BookingState()
}
