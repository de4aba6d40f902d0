/*
 * Pairs a token string with the authentication type that says which header carries it.
 */
package com.valraren.tda.data.auth

data class AuthenticationToken(
        val authenticationType: AuthenticationType,
        val token: String)
