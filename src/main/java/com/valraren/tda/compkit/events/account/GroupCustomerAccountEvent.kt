/*
 * Account lifecycle events for the account event stream; each case is a singleton object with no
 * data.
 */
package com.valraren.tda.compkit.events.account

sealed class GroupCustomerAccountEvent {
    object UserLoggedIn : GroupCustomerAccountEvent()

    object RegistrationSuccessful : GroupCustomerAccountEvent()

    object PendingVerification : GroupCustomerAccountEvent()

    object Logout : GroupCustomerAccountEvent()

    object LogoutCanceled : GroupCustomerAccountEvent()
}
