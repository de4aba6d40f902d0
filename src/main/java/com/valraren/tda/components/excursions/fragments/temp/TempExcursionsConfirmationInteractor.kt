/*
 * Provides the booking data operations the confirmation presenter uses: saving or deleting a local
 * booked excursion, and associating bookings with the signed-in account. The association call
 * builds a bearer token once and, after a partial failure, can retry once with only the bookings
 * the error names. Each operation is returned as an Rx type, and nothing runs until it is
 * subscribed.
 */
package com.valraren.tda.components.excursions.fragments.temp

import com.valraren.network.models.response.booking.AssociateBookingsResponse
import com.valraren.tda.components.auth.interactors.AssociateBookingsPartialFailure
import com.valraren.tda.components.auth.models.AssociateBookingModel
import com.valraren.tda.components.auth.repository.AssociateBookingsRepository
import com.valraren.tda.components.excursions.repository.BookedExcursionsRepository
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity
import io.reactivex.Completable
import io.reactivex.Single

class TempExcursionsConfirmationInteractor(
    private val bookedExcursionsRepository: BookedExcursionsRepository,
    private val associateBookingsRepository: AssociateBookingsRepository
) {

    /**
     * Completes when the repository deletes the entry with this reference.
     */
    fun removeBooking(reference: String): Completable =
        bookedExcursionsRepository.deleteByReference(reference)

    /**
     * When `retryOnPartialFailure` is set, at most one retry is made, because the retry's own
     * errors are not caught again. For example, sending A, B and C with a failure naming B resends
     * only B. Any other error, or an empty retry list, is passed on unchanged. `ignoreElement`
     * drops the response and keeps only success or failure.
     */
    fun associateBookings(
        rawAuthorizationToken: String,
        bookingsList: List<AssociateBookingModel>,
        retryOnPartialFailure: Boolean
    ): Completable {

        val bearerToken = buildBearerToken(rawAuthorizationToken)

        return associateBookingsRepository.associateBookings(
            bearerToken,
            bookingsList
        ).onErrorResumeNext { error ->
            if (retryOnPartialFailure && error is AssociateBookingsPartialFailure && error.bookingIdsToRetry.isNotEmpty()) {
                filterFailedBookings(error, bearerToken, bookingsList)
            } else {
                Single.error(error)
            }
        }.ignoreElement()


    }

    /**
     * Example: "abc" becomes "Bearer abc". The input is used as is, so a token that already has
     * the prefix would get it twice.
     */
    private fun buildBearerToken(rawAuthorizationToken: String): String = "Bearer $rawAuthorizationToken"

    private fun filterFailedBookings(
        error: AssociateBookingsPartialFailure,
        bearerToken: String,
        bookingsList: List<AssociateBookingModel>
    ): Single<AssociateBookingsResponse> {

        // Keeps the original order and only bookings from the input list. Retry ids with no
        // matching booking are dropped.
        val bookingsToRetry: List<AssociateBookingModel> = bookingsList.filter {
            it.bookingId in error.bookingIdsToRetry
        }

        return associateBookingsRepository.associateBookings(
            bearerToken,
            bookingsToRetry,
        )
    }



    /**
     * Delegates directly, so the return type is whatever the repository returns.
     */
    fun saveBookedExcursion(bookedExcursionsEntity: BookedExcursionsEntity) =
        bookedExcursionsRepository.saveBookedExcursion(bookedExcursionsEntity)
}
