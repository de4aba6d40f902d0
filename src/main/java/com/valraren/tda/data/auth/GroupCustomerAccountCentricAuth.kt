/*
 * Authenticates requests for group customer accounts. The request token is the session's stored
 * JWT sent as a Bearer authorization header. reAuthenticate asks the auth provider for a fresh
 * result and builds new auth info from it, taking the account ID from the JWT's subject. Provider
 * failures become FailedAuthentication carrying the network error code, or a default code when the
 * error is not a network error.
 */
package com.valraren.tda.data.auth

import app.auth.AuthProvider
import app.auth.gigya2.JwtSubjectReader
import com.valraren.authentication.model.success.AuthResult
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.core.utils.AccountType
import io.reactivex.Single

internal class GroupCustomerAccountCentricAuth(
    private val authProvider: AuthProvider,
    private val schedulerProvider: SchedulerProvider,
    private val jwtTokenDecoder: JwtSubjectReader
) : CentricAuth {
    override val accountType: AccountType
        get() = AccountType.GIGYA

    override fun getAuthenticationToken(session: Session): AuthenticationToken? {
        // Missing auth info or a blank JWT yields null, so no header is built; for example,
        // jwtToken "abc" gives the value "Bearer abc".
        val authInfo = session.groupCustomerAccountAuthInfo ?: return null
        return if (authInfo.hasValidToken()) {
                AuthenticationToken(
                    AuthenticationType.AUTHORIZATION_TOKEN,
                    "Bearer ${authInfo.jwtToken}"
                )
            } else {
                null
            }
    }

    /**
     * This scheme has no separate token string; its credential comes only through
     * getAuthenticationToken.
     */
    override fun getTokenString(session: Session): String? = null

    override fun reAuthenticate(session: Session): Single<ReAuthenticationResult> {
        return authProvider.getAuthResult()
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.ioScheduler)
            .map(::toReAuthenticationResult)
            .onErrorResumeNext(::toFailedAuthentication)
    }

    private fun toReAuthenticationResult(authResult: AuthResult): ReAuthenticationResult {
        return ReAuthenticationResult.GroupCustomerAccountReAuthenticationResult(
            GroupCustomerAccountAuthInfo(
                jwtToken = authResult.authToken,
                accountId = jwtTokenDecoder.extractSubject(authResult.authToken)
            )
        )
    }

    private fun toFailedAuthentication(error: Throwable): Single<ReAuthenticationResult> {
        return Single.error(
            FailedAuthentication(
                error.networkErrorOrDefault().code
            )
        )
    }
}
