/*
 * Builds the contact-us data for a booking. It first resolves a booking identifier from an
 * optional reservation code through the inherited fetchBookingIdentifier. It then loads the
 * contact-us response and the complaint count in parallel and maps them into a
 * CallCenterContainer. getBooking uses the same identifier step to fetch the full booking.
 */
package com.valraren.tda.components.contacts.interactors

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.contactus.ContactUs
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingIdentifierInteractor
import com.valraren.tda.components.complaints.repository.ComplaintsRepository
import com.valraren.tda.components.contacts.mapper.ContactUsMapper
import com.valraren.tda.components.contacts.repository.ContactUsRepository
import com.valraren.tda.components.contacts.viewmodels.containers.CallCenterContainer
import com.valraren.tda.data.auth.BookingProvider
import io.reactivex.Single

class ContactUsInteractor internal constructor(
        private var contactUsRepository: ContactUsRepository,
        private var bookingRepository: BookingDetailsRepository,
        private val contactUsMapper: ContactUsMapper,
        private val complaintsRepository: ComplaintsRepository,
        bookingProvider: BookingProvider
) : BookingIdentifierInteractor(
    bookingProvider
) {

    /**
     * The identifier step runs first, and its booking reference and reservation code feed both
     * parallel requests. A failure in any step ends the Single with that error.
     */
    fun getCallCenterContainer(reservationCode: String?): Single<CallCenterContainer> {
        return fetchBookingIdentifier(reservationCode).flatMap { bookingIdentifier ->
            fetchContactUsWithComplaints(
                bookingIdentifier.bookingReference,
                bookingIdentifier.reservationCode
            )
                .map {
                    // A missing ContactUs makes the IllegalStateException thrown inside map come
                    // out as the Single's error, not as a crash.
                    it.first?.let { contactUs ->
                        contactUsMapper.createCallCenterContainer(contactUs, it.second)
                    } ?: throw IllegalStateException("No contact details found for the booking")
                }
        }
    }

    fun getBooking(reservationCode: String?): Single<Booking> = fetchBookingIdentifier(reservationCode)
        .flatMap { bookingIdentifier ->
            bookingRepository.getBookingForIdentifier(bookingIdentifier)
        }

    /**
     * zip emits only after both sources succeed. The complaint count becomes a Boolean, so 0 gives
     * false and 2 gives true.
     */
    private fun fetchContactUsWithComplaints(
        bookingRef: String,
        reservationCode: String
    ): Single<Pair<ContactUs?, Boolean>> {
        return Single.zip(
            contactUsRepository.getBooking(bookingRef, reservationCode),
            complaintsRepository.countComplaints(reservationCode)
        ) { contactUsResp, hasComplaints ->
            contactUsMapper.extractContactUs(contactUsResp, reservationCode) to (hasComplaints > 0)
        }
    }
}
