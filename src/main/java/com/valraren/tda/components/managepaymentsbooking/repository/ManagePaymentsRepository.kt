/*
 * Loads a booking's payment details from the travel API, sending the booking reference together
 * with the session id from AuthManager.
 */
package com.valraren.tda.components.managepaymentsbooking.repository

import com.valraren.network.models.response.booking.manage.ManagePaymentResponse
import com.valraren.tda.data.auth.AuthManager

import app.booking.service.TravelApiService

import io.reactivex.Single

class ManagePaymentsRepository(
    private val tdaApi: TravelApiService,
    private val authManager: AuthManager
) {

    fun fetchPayments(bookingReference: String): Single<ManagePaymentResponse> {
        // The session id is read when this method runs, so each call sends whatever id is current
        // at that moment.
        return tdaApi.managePayment(bookingReference, authManager.getSessionId())
    }

}
