/*
 * Turns a login HTTP response into one re-authentication outcome, and is applied through flatMap
 * to the login call. A non-success status fails with that status code. A success without a usable
 * "mw-token" header fails with code 500. Otherwise the result pairs the "username" credential with
 * the header value.
 */
package com.valraren.tda.data.auth

import com.valraren.network.models.response.booking.LoginUserResponse
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.Response

internal class LoginResponseMapper(
    private val credentialsParams: MutableMap<String, String>
) : Function<Response<LoginUserResponse>, Single<ReAuthenticationResult>> {

    override fun apply(
        response: Response<LoginUserResponse>
    ): Single<ReAuthenticationResult> {
        if (!response.isSuccessful) {
            return Single.error(FailedAuthentication(response.code()))
        }
        // The token comes only from the response headers; the body is never read.
        val middleWareToken = response.headers()
            .get("mw-token")
        if (middleWareToken.isNullOrEmpty()) {
            return Single.error(
                FailedAuthentication(
                    500
                )
            )
        }
        // A missing username becomes an empty string rather than failing.
        val tokenId = credentialsParams["username"].orEmpty()
        return Single.just(
            ReAuthenticationResult.MiddleWareReAuthenticationResult(
                tokenId,
                middleWareToken
            )
        )
    }
}
