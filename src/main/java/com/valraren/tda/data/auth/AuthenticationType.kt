/*
 * Each authentication type carries the HTTP header name under which its token is sent.
 */
package com.valraren.tda.data.auth

enum class AuthenticationType(val authHeaderName: String) {
    MIDDLEWARE_TOKEN("mw-token"),
    AUTHORIZATION_TOKEN("Authorization");
}
