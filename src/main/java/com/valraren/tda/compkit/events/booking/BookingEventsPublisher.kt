/*
 * Write side of the booking event bus; BookingEventManager implements it.
 */
package com.valraren.tda.compkit.events.booking

interface BookingEventsPublisher {
    fun publish(bookingReason: BookingReason)
}
