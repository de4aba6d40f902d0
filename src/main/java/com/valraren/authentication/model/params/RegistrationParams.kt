/*
 * Carries sign-up fields; only salutation and languageCode may be null, the rest are required.
 */
package com.valraren.authentication.model.params

data class RegistrationParams(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val salutation: String?,
    val languageCode: String?
)
