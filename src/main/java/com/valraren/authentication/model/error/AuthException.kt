/*
 * Carries an AuthError, with an optional message and cause, as a throwable.
 */
package com.valraren.authentication.model.error

data class AuthException(val authError: AuthError, override val message: String? = null, override val cause: Throwable? = null) : Throwable()
