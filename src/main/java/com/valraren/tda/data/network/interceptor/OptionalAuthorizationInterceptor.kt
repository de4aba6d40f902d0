/*
 * Fills in the current token for requests marked with optionalAuthorization. When no token exists,
 * the request is still sent, just without authentication.
 */
package com.valraren.tda.data.network.interceptor

import com.valraren.tda.data.auth.AuthManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * This interceptor adds the current auth token into headers
 * when the optionalAuthorization header is set
 * If no token is available, it does nothing
 */
class OptionalAuthorizationInterceptor(
    private val authManager: AuthManager
) : Interceptor {

    /**
     * Unmarked requests pass through unchanged even when a token is available.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        if (hasOptionalAuthorizationHeader(chain)) {
            return chain.proceed(attachOptionalAuthorization(chain))
        } else {
            return chain.proceed(chain.request())
        }
    }

    /**
     * The marker header is always removed before sending, and header() replaces any auth header
     * already present. With no token, the request goes out with neither the marker nor an auth
     * header.
     */
    private fun attachOptionalAuthorization(chain: Interceptor.Chain): Request {
        val request = chain.request().newBuilder()
            .removeHeader("optionalAuthorization")

        authManager.getAuthenticationToken()?.let { authenticationToken ->
            request.header(
                authenticationToken.authenticationType.authHeaderName,
                authenticationToken.token
            )
        }
        return request.build()
    }

    private fun hasOptionalAuthorizationHeader(chain: Interceptor.Chain): Boolean =
        chain.request().header("optionalAuthorization") != null
}
