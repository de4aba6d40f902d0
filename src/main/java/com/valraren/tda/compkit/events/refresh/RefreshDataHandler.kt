/*
 * Broadcasts a payload-free refresh signal: emitRefresh pushes Unit into one shared relay, which
 * reaches only subscribers already observing and replays nothing.
 */
package com.valraren.tda.compkit.events.refresh

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

object RefreshDataHandler : RefreshDataPublisher, RefreshDataSubscriber {

    private val refreshRelay: PublishRelay<Unit> = PublishRelay.create()

    override fun observeRefresh(): Observable<Unit> = refreshRelay

    override fun emitRefresh() {
        refreshRelay.accept(Unit)
    }

}
