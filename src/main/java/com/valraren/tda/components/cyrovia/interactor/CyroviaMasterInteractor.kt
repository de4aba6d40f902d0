/*
 * Resolves the booking for the given reservation code through the inherited
 * fetchBookingIdentifier, then loads the cyrovia with the repository's fallback lookup. The lookup
 * uses the resolved booking's own reservation code, not the raw argument.
 */
package com.valraren.tda.components.cyrovia.interactor

import com.valraren.network.models.response.booking.garda.cyrovia.Ancillary
import com.valraren.tda.components.cyrovia.repository.CyroviaRepository
import com.valraren.tda.components.auth.interactors.BookingIdentifierInteractor
import com.valraren.tda.data.auth.BookingProvider
import io.reactivex.Single

class CyroviaMasterInteractor(
    bookingProvider: BookingProvider,
    private val cyroviaRepository: CyroviaRepository
) : BookingIdentifierInteractor(bookingProvider) {

    fun fetchCyrovia(reservationCode: String?): Single<List<Ancillary>> {
        // The repository call only starts once the booking identifier has been emitted.
        return fetchBookingIdentifier(reservationCode).flatMap {
            cyroviaRepository.getCyroviaWithFallback(it.reservationCode)
        }
    }
}
