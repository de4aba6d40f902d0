/*
 * Builds the mapped interim screen data. It fetches the screen response for the configured
 * InterimType. When a reservation code is given, it first resolves the booking identifier, then
 * loads hotel contact details in parallel with the screen. Both results go through InterimMapper,
 * and a count of check-in sections is attached as numberOfRooms. A failed contact lookup falls
 * back to empty details instead of failing the load, while screen failures propagate unless the
 * help-login offline fallback applies.
 */
package com.valraren.tda.components.interim.interactors

import com.valraren.network.models.response.booking.garda.bookingproduct.HotelContactDetails
import com.valraren.network.models.response.interim.InterimScreenResponse
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingIdentifierInteractor
import com.valraren.tda.components.interim.InterimType
import com.valraren.tda.components.interim.repository.InterimRepository
import com.valraren.tda.components.interim.viewmodels.containers.InterimMappedData
import com.valraren.tda.components.interim.viewmodels.mappers.InterimMapper
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.models.error.NetworkErrorModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class InterimInteractor(
    private val interimRepository: InterimRepository,
    private val interimType: InterimType,
    private val bookingRepository: BookingDetailsRepository,
    private val interimMapper: InterimMapper,
    bookingProvider: BookingProvider,
) : BookingIdentifierInteractor(bookingProvider) {

    // Falls back to empty contact details when the booking has none or cannot be loaded
    private fun getContactDetails(bookingReference: String, reservationCode: String) =
        bookingRepository.getBooking(bookingReference, reservationCode)
            .map {
                // Only the first accommodation's contact details are used; a missing product, a
                // missing accommodation list or an empty list all lead to the empty fallback
                // below.
                it.productDetails?.accommodations?.firstOrNull()?.hotelContactDetails
                    ?: HotelContactDetails("", "", "")
            }
            .onErrorResumeNext(Function<Throwable, SingleSource<out HotelContactDetails>> {
                // Swallowing the booking error here keeps Single.zip in loadInterim from failing
                // just because contact details could not be loaded.
                Single.just( HotelContactDetails("", "", "") )
            })

    /**
     * A blank code skips the booking lookup and requests the screen with an empty booking id and
     * no contact details. Otherwise the resolved identifier supplies both the screen's booking id
     * and the contact lookup, and zip emits only once both succeed.
     */
    fun loadInterim(extraData: String?, reservationCode: String): Single<InterimMappedData> = when (reservationCode.isBlank()) {
        true -> fetchScreenResponse(extraData, "")
            .map { mapToMappedData(it) }
        false -> fetchBookingIdentifier(reservationCode)
            .flatMap {
                Single.zip(
                    fetchScreenResponse(extraData, it.reservationCode),
                    getContactDetails(it.bookingReference, it.reservationCode),
                    BiFunction { interimScreenResponse: InterimScreenResponse, hotelContactDetails: HotelContactDetails ->
                        mapToMappedData(interimScreenResponse, hotelContactDetails)
                    }
                )
            }
    }.onErrorResumeNext(Function<Throwable, SingleSource<out InterimMappedData>> {
        // The help-login screen has an offline fallback for network errors
        when (interimType == InterimType.HELPLOGIN && it is NetworkErrorModel) {
            true -> interimRepository.getOfflineScreen().map {
                mapToMappedData(it)
            }
            else -> Single.error(it)
        }
    })

    private fun fetchScreenResponse(extraData: String?, bookingId: String) =
        interimRepository.getInterimScreen(interimType.apiSuffix, extraData, bookingId)

    /**
     * Non-zero only for HOTEL_CHECKIN, where it counts sections that carry a cta: three sections
     * of which two have a cta give 2, and missing screens or sections give 0.
     */
    private fun countCheckinSections(interimScreenResponse: InterimScreenResponse) =
        when (interimType) {
            InterimType.HOTEL_CHECKIN -> {
                interimScreenResponse.screens?.sections
                    ?.count { it.cta != null } ?: 0
            }
            else -> 0
        }

    private fun mapToMappedData(
        interimScreenResponse: InterimScreenResponse,
        hotelContactDetails: HotelContactDetails? = null,
    ) = InterimMappedData(
        list = interimMapper.mapScreens(
            response = interimScreenResponse,
            hotelContactDetails = hotelContactDetails
        ),
        numberOfRooms = countCheckinSections(interimScreenResponse)
    )
}
