/*
 * Read side of the account event stream, plus a per-event reaction hook.
 */
package com.valraren.tda.compkit.events.account

import io.reactivex.Observable

interface GroupCustomerAccountEventsObserver {
    val events: Observable<GroupCustomerAccountEvent>
    fun onEvent(event: GroupCustomerAccountEvent)
}
