/*
 * Bundles an email and a password into one immutable value.
 */
package com.valraren.authentication.model.params

data class LoginParams(
    val email: String,
    val password: String
)
