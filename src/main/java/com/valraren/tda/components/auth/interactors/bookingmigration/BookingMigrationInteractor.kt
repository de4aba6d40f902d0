/*
 * Clears the locally stored booking data and sends bookings to the repository to associate them
 * with an account. clearBookingData resets the selected booking and empties the garda,
 * user-centric booking and booked excursion tables inside one Completable, so nothing runs until
 * it is subscribed. associateBookings adds the bearer prefix to the token, sends the whole list,
 * and on a partial failure may resend only the bookings the error names; the response body is
 * discarded.
 */
package com.valraren.tda.components.auth.interactors.bookingmigration

import com.valraren.network.models.response.booking.AssociateBookingsResponse
import com.valraren.tda.components.auth.interactors.AssociateBookingsPartialFailure
import com.valraren.tda.components.auth.models.AssociateBookingModel
import com.valraren.tda.components.auth.repository.AssociateBookingsRepository
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.UserSelectedBookingProvider
import com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingDao
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsDao
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import io.reactivex.Completable
import io.reactivex.Single

class BookingMigrationInteractor(
    private val associateBookingsRepository: AssociateBookingsRepository,
    private val gardaDao: GardaDao,
    private val userCentricBookingDao: UserCentricBookingDao,
    private val bookedExcursionsDao: BookedExcursionsDao,
    private val userSelectedBookingProvider: UserSelectedBookingProvider
) {
    fun clearBookingData(): Completable =
        Completable.fromAction {
            // The selection is reset to EMPTY without firing a change event, before the tables are
            // wiped.
            userSelectedBookingProvider.setUserSelectedBooking(
                BookingIdentifier.EMPTY,
                fireBookingChangedEvent = false
            )
            gardaDao.deleteAllGardas()
            gardaDao.deleteAllBookings()
            userCentricBookingDao.deleteAll()
            bookedExcursionsDao.deleteAll()
        }

    fun associateBookings(
        rawAuthorizationToken: String,
        bookingsList: List<AssociateBookingModel>,
        retryPartialFailures: Boolean
    ): Completable {
        // The prefixed token is built once and reused for the retry request.
        val authorizationToken = rawAuthorizationToken.toBearerToken()
        return associateBookingsRepository.associateBookings(authorizationToken, bookingsList)
            .onErrorResumeNext { error ->
                if (retryPartialFailures && error is AssociateBookingsPartialFailure && error.bookingIdsToRetry.isNotEmpty()) {
                    associateFailedBookings(error, authorizationToken, bookingsList)
                } else {
                    // Any other error, a partial failure with nothing to retry, or a run with
                    // retries disabled passes the original error through unchanged.
                    Single.error(error)
                }
            }
            .ignoreElement()
    }

    private fun String.toBearerToken(): String {
        return "Bearer $this"
    }

    private fun associateFailedBookings(
        partialFailure: AssociateBookingsPartialFailure,
        authorizationToken: String,
        bookingsList: List<AssociateBookingModel>
    ): Single<AssociateBookingsResponse> {
        // Matches by bookingReference and keeps list order: with bookings A, B, C and
        // bookingIdsToRetry [C, A], the retry sends A then C; ids that match no booking are
        // ignored.
        val failedBookings = bookingsList.filter { booking ->
            partialFailure.bookingIdsToRetry.contains(
                booking.bookingReference
            )
        }
        return associateBookingsRepository.associateBookings(authorizationToken, failedBookings)
    }
}
