package com.valraren.tda.compkit.events.logout

import app.auth.AuthProvider
import app.booking.service.TravelApiService
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.data.auth.marketresolver.RuntimeMarketResolver
import io.reactivex.Completable

/**
 * Logout depends on the account type:
 * 1. user centric - user logout
 * 2. Gigya - auth provider logout
 * 3. booking centric - no logout
 */
class LogoutInteractor(
    private val tdaApi: TravelApiService,
    private val marketResolver: RuntimeMarketResolver,
    private val authProviderFactory: () -> AuthProvider
) {

    /**
     * Errors from the remote or provider logout are swallowed, so the caller's chain always
     * continues; booking-centric accounts complete at once.
     */
    fun logout(): Completable {
        val logoutOperation = when (marketResolver.accountType) {
            AccountType.USER_CENTRIC -> tdaApi.logoutUser()
            // The provider is built on each call, and only for GIGYA accounts.
            AccountType.GIGYA -> authProviderFactory().logout()
            AccountType.BOOKING_CENTRIC -> Completable.complete()
        }
        return logoutOperation.onErrorComplete()
    }

}
