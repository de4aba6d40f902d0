/*
 * Gates requests that ask for authentication. A request that carries the mandatoryAuthorization
 * marker, or already carries the current token's auth header, has the marker removed and the token
 * header set. When no token exists, such a request is answered locally with a 401. Requests
 * matching neither case pass through unchanged.
 */
package com.valraren.tda.data.network.interceptor

import com.valraren.tda.data.auth.AuthManager
import com.valraren.tda.data.auth.AuthenticationToken
import okhttp3.Headers
import okhttp3.Interceptor
import java.net.HttpURLConnection
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * This interceptor adds the current auth token into headers
 * when the mandatoryAuthorization header is set
 * If no token is available, it returns a 401 Unauthorized response
 */
class MandatoryAuthorizationInterceptor(private val authManager: AuthManager) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        // The header name comes from the current token, so with no token only the marker can
        // trigger the check. For example, a request with the marker and no available token gets a
        // 401 without touching the network.
        val shouldHaveAuthenticationToken = hasAuthorizationHeader(
            chain, resolveAuthHeaderName(authManager)
        )

        if (shouldHaveAuthenticationToken) {
            val authenticationToken: AuthenticationToken? = authManager.getAuthenticationToken()

            if (authenticationToken != null) {
                return chain.proceed(request = addAuthorizationHeader(chain, authenticationToken))
            } else {
                return buildUnauthorizedResponse(chain.request())
            }
        } else {
            return chain.proceed(request = chain.request())
        }
    }

    /**
     * header() replaces any existing value under that name, so an older token header already on
     * the request is overwritten.
     */
    private fun addAuthorizationHeader(
        chain: Interceptor.Chain,
        authenticationToken: AuthenticationToken
    ) = chain.request()
        .newBuilder()
        .removeHeader("mandatoryAuthorization")
        .header(authenticationToken.authenticationType.authHeaderName, authenticationToken.token)
        .build()

    private fun resolveAuthHeaderName(authManager: AuthManager) =
        authManager.getAuthenticationToken()?.authenticationType?.authHeaderName

    private fun hasAuthorizationHeader(
        chain: Interceptor.Chain,
        authHeaderName: String?
    ): Boolean {
        val headers: Headers = chain.request().headers
        return (headers["mandatoryAuthorization"] != null) ||
                (authHeaderName != null && headers[authHeaderName] != null)
    }

    /**
     * The response is built locally, bound to the original request and given a plain-text body, so
     * callers handle it like an ordinary 401 from a server.
     */
    private fun buildUnauthorizedResponse(request: Request): Response {
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .message("Authorization token not provided")
            .code(HttpURLConnection.HTTP_UNAUTHORIZED)
            .body(
                "Authorization token not provided".toResponseBody(
                    "text/plain".toMediaTypeOrNull()
                )
            )
            .build()
    }
}
