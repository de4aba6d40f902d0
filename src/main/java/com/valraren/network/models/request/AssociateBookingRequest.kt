/*
 * Request fields, all required except departureDate, which may be null.
 */
package com.valraren.network.models.request

data class AssociateBookingRequest(
    val bookingId: String,
    val additionalInfo: String,
    val associationMethod: String,
    val departureDate: String?,
)
