/*
 * Fetches a booking by reference by delegating to `ManageBookingRepository` and returning its
 * `Single` unchanged, with no scheduling or mapping added here.
 */
package com.valraren.tda.components.managepaymentsbooking.interactors

import com.valraren.network.models.response.booking.manage.ManageBookingResponse
import com.valraren.tda.components.managepaymentsbooking.repository.ManageBookingRepository
import io.reactivex.Single

class ManageBookingInteractor(
    private val bookingRepository: ManageBookingRepository
) {
    fun fetchBooking(bookingRef: String): Single<ManageBookingResponse> =
        bookingRepository.fetchBooking(
            bookingRef
        )
}
