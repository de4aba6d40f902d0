/*
 * A single shared PublishRelay serves as both publisher and observer. Each publish reaches every
 * current subscriber, and events sent before someone subscribes are not replayed to them.
 */
package com.valraren.tda.components.excursions.viewmodels.discount

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

object ExcursionDiscountEventsHandler : ExcursionDiscountEventsPublisher,
    ExcursionDiscountEvensObserver {
    private val eventRelay: PublishRelay<ExcursionDiscountEvent> = PublishRelay.create()
    override fun publish(event: ExcursionDiscountEvent) {
        eventRelay.accept(event)
    }

    override fun observeEvents(): Observable<ExcursionDiscountEvent> {
        return eventRelay
    }
}
