/*
 * Read side of logout events: a stream with one reason per published logout.
 */
package com.valraren.tda.compkit.events.logout

import io.reactivex.Observable

interface LogoutEventsSubscriber {

    fun observeLogouts(): Observable<LogoutReason>

}
