/*
 * Builds one RxJava Single that yields a booking's boarding passes, its flight check-in data and
 * the booking itself as a Triple. The booking identifier is resolved first and the booking fetched
 * next. The latest arrival date among the booking's transports then decides whether stored
 * boarding passes are cleared or loaded, and the boarding-pass and check-in sources are combined
 * with zip. Errors from the boarding-pass load and the network check-in load are replaced by empty
 * responses, while a booking without any arrival date ends in an unknown network error.
 */
package com.valraren.tda.components.boardingpass.interactors

import app.util.date.DateHelper
import com.valraren.network.models.response.boardingpass.BoardingPassResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Transport
import com.valraren.network.models.response.flightcheckin.FlightCheckInResponse
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingIdentifierInteractor
import com.valraren.tda.components.flight.repository.BoardingPassRepository
import com.valraren.tda.components.flight.repository.FlightCheckinRepository
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.models.error.NetworkErrorModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.util.Date

class BoardingPassInteractor(
    private val boardingPassRepository: BoardingPassRepository,
    private val flightCheckInRepository: FlightCheckinRepository,
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val dateHelper: DateHelper,
    bookingProvider: BookingProvider
) : BookingIdentifierInteractor(bookingProvider) {
    /**
     * fetchCheckInFromNetwork picks between a network check-in load and the cached copy. The
     * no-cache flag is handed to both the check-in load and the boarding-pass load, where it
     * becomes the third argument of fetchBoardingPasses.
     */
    fun fetchFlightCheckInAndBoardingPasses(
        reservationCode: String?,
        fetchCheckInFromNetwork: Boolean,
        fetchBoardingPassAndFlightCheckInWithNoCacheHeaders: Boolean = false
    ): Single<Triple<BoardingPassResponse, FlightCheckInResponse, Booking>> = fetchBookingIdentifier(reservationCode)
        .flatMap(
            BookingIdentifierToBundle(
                fetchBoardingPassAndFlightCheckInWithNoCacheHeaders,
                fetchCheckInFromNetwork
            )
        )

    /**
     * Declared inner so it can reach the interactor's private fetch methods. It carries the
     * caller's two flags across the first flatMap.
     */
    private inner class BookingIdentifierToBundle(
        private val fetchBoardingPassAndFlightCheckInWithNoCacheHeaders: Boolean,
        private val fetchCheckInFromNetwork: Boolean
    ) :
        Function<BookingIdentifier, SingleSource<Triple<BoardingPassResponse, FlightCheckInResponse, Booking>>> {
        override fun apply(bookingIdentifier: BookingIdentifier) =
            fetchBooking(bookingIdentifier).flatMap(BookingToBoardingPassBundle(bookingIdentifier))

        // Nested as an inner class of BookingIdentifierToBundle so it sees both flags as well as
        // the identifier captured here.
        private inner class BookingToBoardingPassBundle(
            private val bookingIdentifier: BookingIdentifier
        ) :
            Function<Booking, SingleSource<Triple<BoardingPassResponse, FlightCheckInResponse, Booking>>> {
            // The result is null when the booking has no product details, no transports, or no
            // transport with an arrival time. In that case no fetch is made and an unknown network
            // error is emitted instead.
            override fun apply(booking: Booking) =
                findLatestArrivalDate(booking)?.let {
                    // Zip emits only when both sources succeed. The boarding-pass source and the
                    // network check-in source cannot fail here, but the cached check-in path can,
                    // and such an error fails the whole Triple.
                    Single.zip(
                        fetchBoardingPass(
                            bookingIdentifier,
                            it,
                            fetchBoardingPassAndFlightCheckInWithNoCacheHeaders
                        ),
                        fetchFlightCheckIn(
                            bookingIdentifier,
                            fetchCheckInFromNetwork,
                            fetchBoardingPassAndFlightCheckInWithNoCacheHeaders
                        ),
                        BoardingPassCombiner(
                            booking
                        )
                    )
                } ?: Single.error(NetworkErrorModel.errorUnknown())

        }
    }

    /**
     * Appends the booking fetched earlier to the two zipped results, so callers receive all three
     * objects together.
     */
    private class BoardingPassCombiner(
        private val booking: Booking
    ) : BiFunction<BoardingPassResponse, FlightCheckInResponse, Triple<BoardingPassResponse, FlightCheckInResponse, Booking>> {
        override fun apply(
            boardingPass: BoardingPassResponse,
            flightCheckIn: FlightCheckInResponse
        ) =
            Triple(boardingPass, flightCheckIn, booking)
    }

    /**
     * Returns the latest arrival date among the booking's transports, or null if there is none.
     */
    private fun findLatestArrivalDate(booking: Booking) = booking.productDetails?.transports
        ?.mapNotNull(Transport::arrivalDateTime)
        ?.maxOrNull()

    /**
     * Once five or more days have passed since the return flight, the stored boarding passes
     * are cleared and an empty response is returned.
     */
    private fun fetchBoardingPass(
        bookingIdentifier: BookingIdentifier,
        returnFlightDate: Date,
        fetchBoardingPassFromNetwork: Boolean
    ): Single<BoardingPassResponse> {
        // Compared with the latest arrival date, which stands in for the return flight.
        val now = dateHelper.getNow()

        // Clearing needs now to be strictly after the return date and the day count to reach 5. If
        // countDaysBetween reports 5 days, the passes are cleared; if it reports 4, they are
        // loaded. A date still in the future always loads.
        return if (now > returnFlightDate && dateHelper.countDaysBetween(
                startDate = returnFlightDate,
                endDate = now
            ) >= 5
        ) {
            // Called directly when this method runs, which is inside the flatMap once the booking
            // arrives, rather than deferred to subscription of the returned Single.
            boardingPassRepository.clearBoardingPasses(bookingIdentifier.bookingReference)
            Single.just(BoardingPassResponse())
        } else {
            boardingPassRepository.fetchBoardingPasses(
                bookingIdentifier.bookingReference,
                bookingIdentifier.reservationCode,
                fetchBoardingPassFromNetwork
            ).onErrorReturn(
                EmptyBoardingPassOnError.instance
            )
        }
    }

    /**
     * Maps any Throwable to a new empty response. Because it holds no state, one shared instance
     * serves every call.
     */
    private class EmptyBoardingPassOnError : Function<Throwable, BoardingPassResponse> {
        override fun apply(it: Throwable) = BoardingPassResponse()

        companion object {
            val instance = EmptyBoardingPassOnError()
        }
    }

    /**
     * Uses both the booking reference and the reservation code from the resolved identifier.
     */
    private fun fetchBooking(bookingIdentifier: BookingIdentifier) =
        bookingDetailsRepository.getBooking(
            bookingIdentifier.bookingReference,
            bookingIdentifier.reservationCode
        )

    /**
     * Only the network branch has an error fallback. loadCachedOrError receives just the booking
     * reference, and its error reaches the zip unchanged.
     */
    private fun fetchFlightCheckIn(
        bookingIdentifier: BookingIdentifier,
        fetchFromNetwork: Boolean,
        fetchCheckInDataWithNoCacheHeaders: Boolean
    ) = if (fetchFromNetwork) flightCheckInRepository.loadCheckIn(
        bookingIdentifier.bookingReference,
        bookingIdentifier.reservationCode,
        fetchCheckInDataWithNoCacheHeaders
    ).onErrorReturn(
        EmptyCheckInOnError.instance
    ) else flightCheckInRepository.loadCachedOrError(bookingIdentifier.bookingReference)

    /**
     * Same pattern as EmptyBoardingPassOnError: any failed network check-in load becomes an empty
     * FlightCheckInResponse.
     */
    private class EmptyCheckInOnError : Function<Throwable, FlightCheckInResponse> {
        override fun apply(it: Throwable) = FlightCheckInResponse()

        companion object {
            val instance = EmptyCheckInOnError()
        }
    }

    companion object
}
