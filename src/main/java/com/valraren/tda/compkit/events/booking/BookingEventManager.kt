/*
 * A single app-wide bus: publish pushes into a PublishRelay that observe returns, so each
 * subscriber only sees reasons published after it subscribes.
 */
package com.valraren.tda.compkit.events.booking

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

object BookingEventManager : BookingEventsPublisher, BookingEventsSubscriber {
    private val bookingEvents = PublishRelay.create<BookingReason>()
    override fun observe(): Observable<BookingReason> = bookingEvents
    override fun publish(bookingReason: BookingReason) = bookingEvents.accept(bookingReason)
}
