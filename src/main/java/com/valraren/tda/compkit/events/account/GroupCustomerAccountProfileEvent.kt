/*
 * Profile-change events for the profile event stream; both cases are singleton objects with no
 * data.
 */
package com.valraren.tda.compkit.events.account

sealed class GroupCustomerAccountProfileEvent {
    object ProfileUpdated : GroupCustomerAccountProfileEvent()
    object EmergencyContactUpdated : GroupCustomerAccountProfileEvent()
}
