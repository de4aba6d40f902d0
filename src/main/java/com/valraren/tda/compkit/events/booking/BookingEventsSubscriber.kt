/*
 * Read side of the booking event bus, exposing a stream of reasons.
 */
package com.valraren.tda.compkit.events.booking

import io.reactivex.Observable

interface BookingEventsSubscriber {
    fun observe(): Observable<BookingReason>
}
