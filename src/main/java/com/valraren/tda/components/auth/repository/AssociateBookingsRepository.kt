/*
 * Sends a request to associate bookings and turns the server's per-booking results into either a
 * value or a typed error. associateBookings builds the request from the models and calls
 * TravelApiService with the token and the code from CountryProvider. It then hands the response,
 * together with the original models, to resolveAssociation. Only a fully successful response
 * reaches subscribers as a value; every other outcome arrives as an error on the Single.
 */
package com.valraren.tda.components.auth.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.booking.AssociateBookingsResponse
import com.valraren.tda.components.auth.getBookingReference
import com.valraren.tda.components.auth.interactors.AssociateBookingsFailure
import com.valraren.tda.components.auth.interactors.AssociateBookingsPartialFailure
import com.valraren.tda.components.auth.models.AssociateBookingModel
import com.valraren.tda.components.auth.toAssociateBookingRequest
import com.valraren.tda.core.country.CountryProvider
import io.reactivex.Single

class AssociateBookingsRepository(
    private val tdaApi: TravelApiService,
    private val countryProvider: CountryProvider
) {
    /**
     * The country code is read when this method is called, not when the returned Single is
     * subscribed.
     */
    fun associateBookings(authorizationToken: String, bookingsList: List<AssociateBookingModel>): Single<AssociateBookingsResponse> {
        val request = bookingsList.toAssociateBookingRequest()
        return tdaApi
            .associateBookings(authorizationToken, countryProvider.getCountryCode(), request)
            .flatMap { resolveAssociation(bookingsList, it) }

    }

    // Fails on an empty result; on partial success, splits the failed bookings into retryable and final ones
    private fun resolveAssociation(
        bookingsList: List<AssociateBookingModel>, response: AssociateBookingsResponse
    ): Single<AssociateBookingsResponse> {
        // Example: three results, one succeeded, one failed with retry set and one failed without
        // it, give a partial failure whose first list and second list each hold one reference,
        // found by looking up the reservation code in bookingsList.
        return when {
            response.bookings.isEmpty() -> Single.error(
                AssociateBookingsFailure("Associate Bookings returned empty booking list!")
            )
            // The empty check must come first, because all returns true on an empty list and would
            // let an empty response pass as success.
            response.bookings.all { it.success } -> Single.just(response)
            else -> Single.error(
                AssociateBookingsPartialFailure(
                    response.bookings
                        .filter { !it.success && it.retry }
                        .map { bookingsList.getBookingReference(it.reservationCode) },
                    response.bookings
                        .filter { !it.success && !it.retry }
                        .map { bookingsList.getBookingReference(it.reservationCode) },
                    "Associating partial booking failed!"
                )
            )
        }
    }
}
