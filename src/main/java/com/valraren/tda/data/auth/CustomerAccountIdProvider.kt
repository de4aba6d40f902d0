package com.valraren.tda.data.auth

/**
 * The id of the signed-in group customer account (what analytics identifies the user by), or null
 * when nobody is signed in.
 */
fun interface CustomerAccountIdProvider {
    fun customerId(): String?
}
