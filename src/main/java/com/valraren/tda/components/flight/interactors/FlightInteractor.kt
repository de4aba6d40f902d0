/*
 * Gathers boarding passes, check-in status and booking details for one booking identifier and zips
 * them with the given settings into a single Triple. Each of the three sources replaces an emitted
 * error with an empty default value. Because of that, a failure in one source does not fail the
 * combined Single. The check-in source also keeps the network error code so the caller can still
 * tell that the check-in request failed.
 */
package com.valraren.tda.components.flight.interactors

import com.valraren.network.models.response.boardingpass.BoardingPassResponse
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Transport
import com.valraren.network.models.response.flightcheckin.FlightCheckInResponse
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.components.account.interactor.GlobalSettingsInteractor
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingIdentifierInteractor
import com.valraren.tda.components.flight.model.BookingDates
import com.valraren.tda.components.flight.model.FlightDataContainer
import com.valraren.tda.components.flight.repository.BoardingPassRepository
import com.valraren.tda.components.flight.repository.FlightCheckinRepository
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.models.settings.Settings
import io.reactivex.Single

class FlightInteractor constructor(
    private val boardingPassRepository: BoardingPassRepository,
    private val flightCheckinRepository: FlightCheckinRepository,
    private val bookingDetailsRepository: BookingDetailsRepository,
    globalSettingsInteractor: GlobalSettingsInteractor,
    bookingProvider: BookingProvider
) : BookingIdentifierInteractor(bookingProvider) {

    /**
     * An error is replaced by an empty BoardingPassResponse, so missing boarding passes still let
     * the trip details load.
     */
    private fun getBoardingPass(bookingIdentifier: BookingIdentifier): Single<BoardingPassResponse> {
        return boardingPassRepository.fetchBoardingPasses(
            bookingIdentifier.bookingReference,
            bookingIdentifier.reservationCode
        ).onErrorReturn { BoardingPassResponse() }
    }

    /**
     * zip emits only after all three sources have emitted. It unpacks the check-in pair and the
     * booking pair and passes settings through unchanged as the first element of the Triple.
     */
    fun loadTripDetails(bookingIdentifier: BookingIdentifier, settings: Settings) =
        Single.zip(
            getBoardingPass(bookingIdentifier),
            loadCheckIn(bookingIdentifier),
            loadBookingDetails(bookingIdentifier)
        ) { boardingPassResponse,
            (flightCheckInResponse, code),
            (transport, bookingDates) ->
            val flightData = FlightDataContainer(
                flightsRawData = transport,
                flightCheckInResponse = flightCheckInResponse,
                boardingPassResponse = boardingPassResponse,
                flightCheckInErrorCode = code
            )
            return@zip Triple(settings, flightData, bookingDates)
        }

    /**
     * Pairs each response with an error code: 0 on success, or an empty FlightCheckInResponse with
     * the code from networkErrorOrDefault on failure. That code becomes flightCheckInErrorCode in
     * FlightDataContainer.
     */
    private fun loadCheckIn(bookingIdentifier: BookingIdentifier) =
        flightCheckinRepository.loadCheckIn(
            bookingIdentifier.bookingReference,
            bookingIdentifier.reservationCode
        )
            .map { checkIn -> checkIn to 0 }
            .onErrorReturn { FlightCheckInResponse() to it.networkErrorOrDefault().code }

    /**
     * A booking with null productDetails or null transports gives an empty transport list. An
     * error gives an empty list together with a default BookingDates.
     */
    private fun loadBookingDetails(bookingIdentifier: BookingIdentifier) =
        bookingDetailsRepository.getBooking(
            bookingIdentifier.bookingReference,
            bookingIdentifier.reservationCode
        ).map { booking ->
            (booking.productDetails?.transports ?: emptyList()) to
                BookingDates(booking.startDate, booking.endDate)
        }.onErrorReturn { emptyList<Transport>() to BookingDates() }

}
