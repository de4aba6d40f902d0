/*
 * Gives each Single or Completable a retryWhen handler and a doOnError hook. retryWhen sends every
 * upstream error into the handler: emitting a reauthentication result resubscribes to the
 * upstream, and emitting an error ends the stream. doOnError sees only the error that finally
 * comes out of the retry path, so the logout check runs once, after retrying has stopped.
 */
package com.valraren.tda.data.network.retry

import com.valraren.tda.compkit.events.logout.LogoutEventsPublisher
import com.valraren.tda.compkit.events.logout.LogoutReason
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.data.auth.ReAuthenticationResult
import com.valraren.tda.data.auth.marketresolver.RuntimeMarketResolver
import com.valraren.tda.data.models.error.NetworkErrorModel
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleTransformer

/**
 * Retries once after a 401 by reauthenticating. If the error persists, a logout is published for
 * account types that need it. reAuthenticate is the auth manager's reauthentication
 * (NetworkModule passes AuthManagerImpl.reAuthenticate).
 */
class AuthenticationRetryTransformer<Upstream>(
    private val reAuthenticate: () -> Single<ReAuthenticationResult>,
    private val marketResolver: RuntimeMarketResolver,
    private val logoutManager: LogoutEventsPublisher,
) : SingleTransformer<Upstream, Upstream>, CompletableTransformer {

    override fun apply(upstream: Single<Upstream>): Single<Upstream> {
        return upstream.retryWhen(
            createReauthHandler(),
        ).doOnError {
            // A non-401 error that comes out here never triggers a logout.
            if (isUnauthorized(it)) {
                logoutIfRequired()
            }
        }
    }

    override fun apply(upstream: Completable): CompletableSource {
        val completable = upstream.retryWhen(
            createReauthHandler(),
        ).doOnError {
            if (isUnauthorized(it)) {
                logoutIfRequired()
            }
        }
        return completable
    }

    /**
     * Returns true only for GIGYA and USER_CENTRIC accounts. The account type is read from the
     * resolver on each call, and every other type skips the logout.
     */
    fun requiresReauth(): Boolean {
        return when (marketResolver.accountType) {
            AccountType.GIGYA, AccountType.USER_CENTRIC -> true
            else -> false
        }
    }

    private fun isUnauthorized(error: Throwable): Boolean {
        return error is NetworkErrorModel && error.status == 401
    }

    private fun logoutIfRequired() {
        if (requiresReauth()) {
            logoutManager.publish(LogoutReason.DEAUTH)
        }
    }

    private fun createReauthHandler(): (Flowable<Throwable>) -> Flowable<ReAuthenticationResult> {
        // This lambda runs each time retryWhen subscribes, so every subscriber starts with a fresh
        // attempts counter of 0.
        return { errors ->
            // Counted per subscription: one reauth, then the next 401 fails.
            var attempts = 0
            errors.flatMap { error ->
                if (isUnauthorized(error) && attempts < 1) {
                    attempts++
                    reauthenticateOnce(error)
                } else {
                    Flowable.error<ReAuthenticationResult>(error)
                }
            }
        }
    }

    private fun reauthenticateOnce(
        originalError: Throwable,
    ): Flowable<ReAuthenticationResult> {
        // onErrorResumeNext replaces any reauthentication failure with the original 401, so the
        // retry stops and doOnError still sees an unauthorized error and can publish the logout.
        return reAuthenticate()
            .onErrorResumeNext(OriginalErrorReturner(originalError))
            .toFlowable()
    }

    companion object

}
