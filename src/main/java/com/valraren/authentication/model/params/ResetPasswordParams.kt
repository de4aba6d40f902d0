/*
 * Holds the user email plus a language code that may be null.
 */
package com.valraren.authentication.model.params

data class ResetPasswordParams(
    val userEmail: String,
    val langCode: String?
)
