/*
 * Callbacks that BookingEventsHandler calls, one for each branch of its reason handling.
 */
package com.valraren.tda.compkit.events.booking

interface BookingEventsView {
    fun onExcursionPurchased()
    fun onBookingsChanged()
    fun onBookingLocaleChanged()
    fun onBookingCountryChanged()
}
