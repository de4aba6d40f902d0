/*
 * A single process-wide relay: publish pushes true to every current observer of observeRefetch,
 * and a PublishRelay keeps no value, so observers miss earlier signals.
 */
package com.valraren.tda.components.search.holiday.form.duration

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

object RefetchDurationManager: RefetchDurationPublisher, RefetchDurationSubscriber {

    private val refetchRelay = PublishRelay.create<Boolean>()

    override fun publish() {
        refetchRelay.accept(true)
    }

    override fun observeRefetch(): Observable<Boolean> {
        return refetchRelay
    }
}
