/*
 * Authenticates sessions keyed by booking, using the current booking's reservation code as the key
 * for the session's token data. Re-authentication requests a new token with the stored parameters
 * and yields the middleware token header from a successful response. Failed responses go to the
 * injected error handler, and the whole chain passes through the injected retry policy.
 */
package com.valraren.tda.data.auth

import com.valraren.network.models.response.auth.RequestTokenResponse
import com.valraren.tda.core.utils.AccountType
import app.booking.service.TravelApiService
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.functions.Function
import retrofit2.Response

class BookingCentricAuth(private val tdaApi: TravelApiService, private val retryPolicy : SingleTransformer<ReAuthenticationResult, ReAuthenticationResult>, private val reAuthErrorHandler : ReAuthErrorHandler<RequestTokenResponse>) : CentricAuth {
    override val accountType: AccountType = AccountType.BOOKING_CENTRIC

    override fun getAuthenticationToken(session: Session): AuthenticationToken? {
        // Null when the session holds no token data under the current reservation code, so callers
        // send no token.
        return session.findTokenData(getTokenString(session))?.let { AuthenticationToken(AuthenticationType.MIDDLEWARE_TOKEN, it.mwToken) }
    }

    override fun reAuthenticate(session: Session): Single<ReAuthenticationResult> {
        // The retry policy wraps the full request-and-map chain, so any resubscription it makes
        // repeats the token request.
        return refreshToken(session).compose(retryPolicy)
    }

    override fun getTokenString(session: Session): String {
        return session.currentBooking.reservationCode
    }

    private fun refreshToken(session: Session): Single<ReAuthenticationResult> {
        // Without stored token data, this fails at once and makes no network call.
        return session.getTokenData(this)
                ?.let {
                    val authParams = it.params
                    return tdaApi.requestToken(authParams).flatMap(createResponseMapper(session))
                }
                // -2: unknown error
                ?: return Single.error(FailedAuthentication(-2))
    }

    private fun createResponseMapper(session: Session): Function<Response<RequestTokenResponse>, SingleSource<out ReAuthenticationResult>> {
        return object : Function<Response<RequestTokenResponse>, SingleSource<out ReAuthenticationResult>> {
            override fun apply(response: Response<RequestTokenResponse>): SingleSource<out ReAuthenticationResult> {
                if (!response.isSuccessful) {
                    // The handler decides what result or error a non-success status code produces.
                    return reAuthErrorHandler.handleResponseError(response)
                } else {
                    val tdaAuthToken = response.headers()["mw-token"]
                    return if (tdaAuthToken.isNullOrEmpty()) {
                        // a successful response without a token is treated as a server error
                        Single.error(FailedAuthentication(500))
                    } else {
                        // E.g. reservation code ABC123 and header value xyz give a result pairing
                        // ABC123 with xyz.
                        Single.just(ReAuthenticationResult.MiddleWareReAuthenticationResult(getTokenString(session), tdaAuthToken))
                    }
                }
            }
        }
    }
}
