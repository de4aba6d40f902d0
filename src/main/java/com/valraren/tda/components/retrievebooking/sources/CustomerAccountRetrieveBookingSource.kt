/*
 * Builds a CustomerAccountBookingSource that uses AuthManagerImpl as both the selected-booking
 * provider and the auth manager, with the repository and analytics taken from module providers.
 */
package com.valraren.tda.components.retrievebooking.sources

import com.valraren.tda.components.auth.AuthModule
import com.valraren.tda.components.auth.RetrieveBookingModule
import com.valraren.tda.data.auth.AuthManagerImpl

object CustomerAccountRetrieveBookingSource {

    fun createBookingSource() = AuthManagerImpl.let { authMgr ->
        CustomerAccountBookingSource(
            userSelectedBookingProvider = authMgr,
            associateBookingsRepository = RetrieveBookingModule.provideAssociateBookingsRepository(),
            authManager = authMgr,
            analytics = AuthModule.provideAuthenticationAnalytics()
        )
    }
}
