/*
 * Singleton hub for update messages. publish pushes into a PublishRelay and getUpdates hands it
 * out, so subscribers only receive messages published after they subscribe.
 */
package com.valraren.tda.update

import android.os.Bundle
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.core.update.UpdateData
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

object UpdateManager {
    internal val updateRelay: PublishRelay<UpdateData> = PublishRelay.create()
    var softUpdateAlreadyDismissed = false

    fun getUpdates(): Observable<UpdateData> =
        updateRelay
            .toFlowable(BackpressureStrategy.DROP)
            .toObservable()

    /**
     * Only the dismissed flag is written, and a null bundle means nothing is saved.
     */
    internal fun saveState(outState: Bundle?) {
        outState?.putBoolean("soft_update_already_dismissed", softUpdateAlreadyDismissed)
    }

    internal fun publish(message: UpdateData) {
        updateRelay.accept(message)
    }
}
