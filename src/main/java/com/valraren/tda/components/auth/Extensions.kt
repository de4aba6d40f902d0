/*
 * Helpers that map associate-booking models to request bodies and map reservation codes to booking
 * references.
 */
package com.valraren.tda.components.auth

import com.valraren.network.models.request.AssociateBookingRequest
import com.valraren.tda.components.auth.models.AssociateBookingModel

/**
 * Compares bookingId ignoring case and takes the first match. An empty list, or a list with no
 * match, returns reservationCode unchanged.
 */
internal fun List<AssociateBookingModel>.getBookingReference(reservationCode: String): String {
    return firstOrNull { it.associateBookingRequestBody.bookingId.equals(reservationCode, true) }?.bookingReference
        ?: reservationCode
}

/**
 * Keeps the list's order and size.
 */
internal fun List<AssociateBookingModel>.toAssociateBookingRequest(): List<AssociateBookingRequest> {
    return this.map {
        it.associateBookingRequestBody
    }
}
