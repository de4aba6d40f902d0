/*
 * Process-wide singleton that relays string resource IDs from showSnackbar to every current
 * observeMessages subscriber, with no replay for late subscribers.
 */
package com.valraren.tda.compkit.events.snackbar

import androidx.annotation.StringRes
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

object SnackbarPublisherImpl : SnackbarPublisher {

    private val messageRelay = PublishRelay.create<Int>()

    override fun showSnackbar(@StringRes stringRes: Int) {
        messageRelay.accept(stringRes)
    }

    /**
     * With DROP, IDs emitted while a subscriber has no outstanding request are discarded.
     */
    override fun observeMessages(): Flowable<Int> =
        messageRelay.toFlowable(BackpressureStrategy.DROP)
}
