/*
 * Write side of the profile event stream: publish sends one event.
 */
package com.valraren.tda.compkit.events.account

interface GroupCustomerAccountProfileEventsPublisher {
    fun publish(event: GroupCustomerAccountProfileEvent)
}
