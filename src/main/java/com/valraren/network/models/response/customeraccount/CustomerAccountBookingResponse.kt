package com.valraren.network.models.response.customeraccount

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One booking summary of a customer account (MBaaS account bookings call). A booking of an
 * unsupported package type carries its reason in unsupported instead of details.
 */
data class CustomerAccountBookingResponse(
    @JsonProperty("reservationCode") val reservationCode: String = "",
    @JsonProperty("packageType") val packageType: String? = null,
    @JsonProperty("gardaReference") val gardaReference: String? = null,
    @JsonProperty("bookingDetails") val bookingDetails: BookingDetailsResponse? = null,
    @JsonProperty("unsupported") val unsupported: UnsupportedResponse? = null,
    @JsonProperty("includeInHighlights") val includeInHighlights: Boolean = true
)
