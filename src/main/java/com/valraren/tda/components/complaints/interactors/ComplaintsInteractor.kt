/*
 * Supplies the complaints screens with data from the booking details and complaints repositories.
 * Loading submitted complaints or the booking first resolves a booking identifier through the
 * inherited fetchBookingIdentifier. The repository call is then chained onto it with flatMap, so
 * that call runs only after an identifier arrives. Area selectors and user info updates go
 * straight to the complaints repository.
 */
package com.valraren.tda.components.complaints.interactors

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.complaints.Area
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingIdentifierInteractor
import com.valraren.tda.components.complaints.adapter.uimodels.ComplaintsSubmittedUiModel
import com.valraren.tda.components.complaints.data.ComplaintsUserInfo
import com.valraren.tda.components.complaints.repository.ComplaintsRepository
import com.valraren.tda.data.auth.BookingProvider
import io.reactivex.Completable
import io.reactivex.Single

class ComplaintsInteractor(
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val complaintsRepository: ComplaintsRepository,
    bookingProvider: BookingProvider,
) : BookingIdentifierInteractor(bookingProvider) {

    fun fetchAreas(): Single<List<Area>> = complaintsRepository.getComplaintsSelectors()

    /**
     * The repository receives the reservation code of the resolved identifier, not the raw
     * argument.
     */
    fun loadSubmittedComplaints(reservationCode: String?): Single<List<ComplaintsSubmittedUiModel>> =
        fetchBookingIdentifier(reservationCode).flatMap {
            complaintsRepository.getSubmittedComplaints(it.reservationCode)
        }

    fun loadBookingAndCode(reservationCode: String? = null): Single<Pair<Booking, String>> =
        fetchBookingIdentifier(reservationCode).flatMap {
            // One identifier supplies both lookup keys and is then paired with the booking, so the
            // returned code matches the one used for the fetch.
            bookingDetailsRepository
                .getBooking(
                    bookingReference = it.bookingReference,
                    reservationCode = it.reservationCode
                )
                .map(BookingWithCodeMapper(it))
        }

    fun submitUserInfo(complaintsUserInfo: ComplaintsUserInfo): Completable =
        complaintsRepository.updateUserInfo(complaintsUserInfo)
}
