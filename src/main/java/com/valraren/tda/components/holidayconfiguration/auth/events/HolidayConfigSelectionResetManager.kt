/*
 * A single shared relay joins both sides: publish pushes a reason into it, and observeResets hands
 * out that same relay as an Observable.
 */
package com.valraren.tda.components.holidayconfiguration.auth.events

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

object HolidayConfigSelectionResetManager : HolidayConfigEventsPublisher,
    HolidayConfigSelectionResetEventsSubscriber {

    /**
     * A PublishRelay keeps no history, so observers receive only resets published after they
     * subscribe.
     */
    private val relay = PublishRelay.create<HolidayConfigSelectionResetReason>()

    override fun publish(reason: HolidayConfigSelectionResetReason) {
        relay.accept(reason)
    }

    override fun observeResets(): Observable<HolidayConfigSelectionResetReason> = relay
}
