/*
 * Pairs a booking reference with the associate-booking request, and exposes the request's booking
 * id directly.
 */
package com.valraren.tda.components.auth.models

import com.valraren.network.models.request.AssociateBookingRequest

data class AssociateBookingModel(
    val bookingReference: String,
    val associateBookingRequestBody: AssociateBookingRequest,
) {
    val bookingId: String
        get() = associateBookingRequestBody.bookingId
}
