/*
 * Outcomes of a successful re-authentication: a middleware token with its identifier, or new group
 * account auth info.
 */
package com.valraren.tda.data.auth

sealed class ReAuthenticationResult {
    data class MiddleWareReAuthenticationResult(
        val tokenIdentifier: String,
        val mwToken: String
    ) : ReAuthenticationResult()

    data class GroupCustomerAccountReAuthenticationResult(val authInfo: GroupCustomerAccountAuthInfo) : ReAuthenticationResult()
}
