package com.valraren.tda.data.auth

/**
 * A re-authentication that did not give a new token: [code] is the HTTP status of the failed
 * request, 500 for a success without a token, or -2 when no request could be made.
 */
class FailedAuthentication(val code: Int) : Throwable("Authentication failed ($code)")
