/*
 * A single process-wide object serves as both publisher and subscriber. Its PublishRelay delivers
 * each reason only to observers already subscribed, with no replay.
 */
package com.valraren.tda.compkit.events.logout

import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay

object LogoutManager : LogoutEventsPublisher, LogoutEventsSubscriber {

    private val events = PublishRelay.create<LogoutReason>()

    override fun observeLogouts(): Observable<LogoutReason> = events

    override fun publish(logoutReason: LogoutReason) = events.accept(logoutReason)

}
