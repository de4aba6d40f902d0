/*
 * Write side of the account event stream: publish sends one event.
 */
package com.valraren.tda.compkit.events.account

interface GroupCustomerAccountEventsPublisher {
    fun publish(event: GroupCustomerAccountEvent)
}
