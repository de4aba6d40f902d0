/*
 * Loads a managed booking by its reference from the travel API and returns the API's Single
 * unchanged, so subscribers decide threading and error handling.
 */
package com.valraren.tda.components.managepaymentsbooking.repository

import com.valraren.network.models.response.booking.manage.ManageBookingResponse

import app.booking.service.TravelApiService

import io.reactivex.Single

class ManageBookingRepository (private val tdaApi: TravelApiService) {

    fun fetchBooking(bookingReference: String): Single<ManageBookingResponse> {
        return tdaApi.getManageBooking(bookingReference)
    }
}
