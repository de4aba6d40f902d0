/*
 * Read side of the profile event stream, with no per-event hook.
 */
package com.valraren.tda.compkit.events.account

import io.reactivex.Observable

interface GroupCustomerAccountProfileEventsObserver {
    fun getEvents(): Observable<GroupCustomerAccountProfileEvent>
}
