/*
 * Write side of logout events: callers announce a logout along with its reason.
 */
package com.valraren.tda.compkit.events.logout

interface LogoutEventsPublisher {

    fun publish(logoutReason: LogoutReason)

}
