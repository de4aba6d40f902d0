/*
 * Per-booking outcome, keyed by the JSON bookingId read into reservationCode, with success and
 * retry flags.
 */
package com.valraren.network.models.response.booking

import com.fasterxml.jackson.annotation.JsonProperty

data class AssociatedBookingBody(
    @JsonProperty("bookingId")
    val reservationCode: String,
    @JsonProperty("success")
    val success: Boolean,
    @JsonProperty("retry")
    val retry: Boolean
)
