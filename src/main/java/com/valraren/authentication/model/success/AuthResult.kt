/*
 * Wraps the authentication token, which, unlike the other models' fields, cannot be null.
 */
package com.valraren.authentication.model.success

data class AuthResult(val authToken: String)
