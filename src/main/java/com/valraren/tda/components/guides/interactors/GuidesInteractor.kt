/*
 * Loads the booking for the current reservation and turns it into guides list items. The items are
 * returned together with the booking identifier used to fetch them. The identifier comes from the
 * inherited lookup and then drives the repository call.
 */
package com.valraren.tda.components.guides.interactors

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingIdentifierInteractor
import com.valraren.tda.components.guides.viewmodels.guides.mappers.GuidesMapper
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider

import io.reactivex.Single

class GuidesInteractor(
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val mapper: GuidesMapper,
    bookingProvider: BookingProvider
) : BookingIdentifierInteractor(bookingProvider) {

    /**
     * Errors are not caught here, so they reach the subscriber's error callback.
     */
    fun fetchGuides(reservationCode: String?): Single<Pair<List<BaseViewModel>, BookingIdentifier>> {
        return fetchBookingIdentifier(reservationCode).flatMap { bookingIdentifier ->
            bookingDetailsRepository.getBooking(
                bookingIdentifier.bookingReference,
                bookingIdentifier.reservationCode
            )
                .map { Pair(mapper.buildBookingItems(it), bookingIdentifier) }
        }
    }

}
