/*
 * Resolves the booking identifiers for a reservation, then fetches the itinerary and the booking
 * details in parallel and pairs them in one ItineraryDataContainer. getItinerary drives the flow
 * through the inherited fetchBookingIdentifier, and ItineraryDataCombiner does the pairing.
 */
package com.valraren.tda.components.holidaysummary.interactors

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingIdentifierInteractor
import com.valraren.tda.components.holidaysummary.repository.ItineraryRepository
import com.valraren.tda.components.holidaysummary.utils.ItineraryDataContainer
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.models.itinerary.Itinerary
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class ItineraryInteractor(
    private val itineraryRepository: ItineraryRepository,
    private val bookingDetailsRepository: BookingDetailsRepository,
    bookingProvider: BookingProvider
) : BookingIdentifierInteractor(bookingProvider) {

    /**
     * The itinerary request needs only the resolved reservation code, while the booking request
     * needs both the booking reference and that code. The zip emits once both requests succeed and
     * fails if either one fails.
     */
    fun getItinerary(reservationCode: String?): Single<ItineraryDataContainer> =
        fetchBookingIdentifier(reservationCode)
            .flatMap { data ->
                Single.zip(
                    itineraryRepository.getItinerary(data.reservationCode),
                    requestBooking(data.bookingReference, data.reservationCode),
                    ItineraryDataCombiner
                )
            }

    private fun requestBooking(
        bookingRef: String,
        reservationCode: String
    ): Single<Booking> =
        bookingDetailsRepository.getBooking(bookingRef, reservationCode)

    /**
     * Holds no state, so one instance serves every zip.
     */
    object ItineraryDataCombiner : BiFunction<Itinerary, Booking, ItineraryDataContainer> {
        override fun apply(itinerary: Itinerary, booking: Booking): ItineraryDataContainer =
            ItineraryDataContainer(itinerary, booking)
    }

}
