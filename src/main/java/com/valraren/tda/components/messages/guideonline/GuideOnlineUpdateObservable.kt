package com.valraren.tda.components.messages.guideonline

import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline
import io.reactivex.subjects.Subject

/**
 * Publishes the guide-online state that a booking response brings, to every
 * [GuideOnlineUpdateObserver] of the same module.
 */
class GuideOnlineUpdateObservable(private val updates: Subject<GuideOnline>) {

    fun onGuideOnlineChanged(guideOnline: GuideOnline) {
        updates.onNext(guideOnline)
    }

    fun publish(guideOnline: GuideOnline) = onGuideOnlineChanged(guideOnline)
}
