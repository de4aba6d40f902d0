package com.valraren.tda.components.messages.guideonline

import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Follows the published guide-online state: whether the guide chat is available for the booking.
 * [dispose] ends every subscription made through [observeAvailability].
 */
class GuideOnlineUpdateObserver(private val updates: Observable<GuideOnline>) {

    private val subscriptions = CompositeDisposable()

    fun observeAvailability(): Observable<Boolean> =
        updates.map { it.isAvailableForBooking }
            .distinctUntilChanged()
            .doOnSubscribe { subscriptions.add(it) }

    fun dispose() {
        subscriptions.clear()
    }
}
