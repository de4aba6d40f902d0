/*
 * Singleton relay that broadcasts selected country indices; a subscriber only receives indices
 * published after it subscribes.
 */
package com.valraren.tda.components.oneapp.events

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

object SelectedCountryIndexPublisher {

    private val relay = PublishRelay.create<Int>()

    fun publish(index: Int) {
        relay.accept(index)
    }

    /**
     * With DROP, indices that a slow Flowable subscriber cannot take yet are discarded rather than
     * buffered.
     */
    fun asFlowable(): Flowable<Int> = relay.toFlowable(BackpressureStrategy.DROP)
}
