/*
 * Handles user-centric accounts, where the session's "username" credential is the key for its
 * stored token data. Re-authentication needs a selected market code, posts the session's
 * credential map to the login endpoint, and maps the response through LoginResponseMapper. The
 * injected retry policy wraps that whole chain.
 */
package com.valraren.tda.data.auth

import com.valraren.network.models.response.booking.LoginUserResponse
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.utils.AccountType
import app.booking.service.TravelApiService
import io.reactivex.SingleTransformer
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.Response

internal class UserCentricAuth(
    private val tdaApi: TravelApiService,
    private val retryPolicy: SingleTransformer<ReAuthenticationResult, ReAuthenticationResult>,
    private val countryProvider: CountryProvider
) : CentricAuth {

    override val accountType: AccountType
        get() = AccountType.USER_CENTRIC

    override fun getAuthenticationToken(session: Session): AuthenticationToken? {
        // Returns null when the session holds no token data under the username; otherwise it wraps
        // the stored middleware token.
        return session.findTokenData(getTokenString(session))?.let {
            AuthenticationToken(AuthenticationType.MIDDLEWARE_TOKEN, it.mwToken)
        }
    }

    override fun reAuthenticate(session: Session): Single<ReAuthenticationResult> {
        // Because compose wraps the whole Single, each retry the policy makes subscribes again and
        // sends a fresh login request.
        return loginUser2(session)
            .compose(retryPolicy)
    }

    override fun getTokenString(session: Session): String {
        return session.getCredential("username")
    }

    fun createResponseMapper(
        credentialsParams: MutableMap<String, String>
    ): Function<Response<LoginUserResponse>, Single<ReAuthenticationResult>> = LoginResponseMapper(credentialsParams)

    fun loginUser2(session: Session): Single<ReAuthenticationResult> {
        // With no selected market, this fails with code -2 before any network call is made.
        val marketCode = countryProvider.getSelectedCode() ?: return Single.error(
            FailedAuthentication(
                -2
            )
        )
        // The same map goes both to the request and to the mapper, which reads "username" from it
        // to build the result.
        val credentialsParams = session.getCredentialsParams()

        return tdaApi.loginUser(
            marketCode,
            credentialsParams
        )
            .flatMap(createResponseMapper(credentialsParams))
    }
}
