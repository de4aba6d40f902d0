/*
 * Backs the profile event stream with a PublishRelay: publish emits into it and getEvents exposes
 * it, so subscribers only see events published after subscribing.
 */
package com.valraren.tda.compkit.events.account

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class GroupCustomerAccountProfileEventsHandler :
    GroupCustomerAccountProfileEventsPublisher,
    GroupCustomerAccountProfileEventsObserver {
    private val eventRelay = PublishRelay.create<GroupCustomerAccountProfileEvent>()

    override fun getEvents(): Observable<GroupCustomerAccountProfileEvent> = eventRelay

    override fun publish(event: GroupCustomerAccountProfileEvent) {
        eventRelay.accept(event)
    }
}
