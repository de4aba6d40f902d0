/*
 * Pairs an email address with a regToken string as one value.
 */
package com.valraren.authentication.model.params

data class ResendVerificationEmailParams(
    val email: String,
    val regToken: String
)
