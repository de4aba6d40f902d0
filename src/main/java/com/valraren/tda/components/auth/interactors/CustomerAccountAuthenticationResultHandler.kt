/*
 * Finishes a successful customer-account login. It stores the auth token with its JWT subject,
 * fetches group booking summaries, re-initializes the selected booking, then clears highlights and
 * refreshes the API session. Each step is chained with andThen, so they run strictly in order, and
 * a failure at any step skips everything after it, including the cleanup in doOnSuccess.
 */
package com.valraren.tda.components.auth.interactors

import com.valraren.authentication.model.success.AuthResult
import com.valraren.tda.components.account.repository.GroupCustomerAccountBookingRepository
import com.valraren.tda.data.auth.AuthManager
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.auth.GroupCustomerAccountAuthInfo
import com.valraren.tda.data.storage.provider.tables.homecard.HighlightsDao

import app.auth.gigya2.JwtSubjectReader
import app.booking.service.TravelApiService

import io.reactivex.Completable
import io.reactivex.Single

class CustomerAccountAuthenticationResultHandler(
    private val bookingProvider: BookingProvider,
    private val authManager: AuthManager,
    private val repository: GroupCustomerAccountBookingRepository,
    private val highlightsDao: HighlightsDao,
    private val tdaApi: TravelApiService,
    private val jwtTokenDecoder: JwtSubjectReader
) {

    /**
     * The emitted identifier comes from reInitializeSelectedBooking(false). The cleanup runs only
     * after that emits successfully, and before the value reaches subscribers.
     */
    fun handleSuccessfulAuthResult(authResult: AuthResult): Single<BookingIdentifier> {
        return saveLoginInformation(authResult)
            .andThen(
                syncGroupBookings()
            )
            .andThen(
                bookingProvider
                    .reInitializeSelectedBooking(false)
            )
            .doOnSuccess {
                clearSessionData()
                resetTdaApiEndpoints()
            }
    }

    private fun saveLoginInformation(authResult: AuthResult): Completable {
        // fromAction defers the work until subscription. An exception while extracting the subject
        // or during login fails this Completable, so the later steps never start.
        return Completable.fromAction {
            val groupCustomerAccount = GroupCustomerAccountAuthInfo(
                authResult.authToken,
                jwtTokenDecoder.extractSubject(authResult.authToken)
            )
            authManager.loginGroupCustomerAccount(groupCustomerAccount)
        }
    }

    private fun syncGroupBookings(): Completable {
        // Summaries are fetched only for their side effects. ignoreElement discards the value and
        // keeps just success or error.
        return repository
            .getBookingSummaries()
            .ignoreElement()
    }

    private fun clearSessionData() {
        highlightsDao.deleteAll()
    }

    private fun resetTdaApiEndpoints() {
        tdaApi.refreshSession()
    }
}
