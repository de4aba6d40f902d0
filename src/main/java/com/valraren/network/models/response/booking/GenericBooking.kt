/*
 * Jackson-mapped booking summary that pairs a reservation code and a package type string with its
 * nested GenericBookingDetails.
 */
package com.valraren.network.models.response.booking

import com.fasterxml.jackson.annotation.JsonProperty

data class GenericBooking(
    @JsonProperty("reservationCode") val reservationCode: String,
    @JsonProperty("packageType") val packageType: String,
    @JsonProperty("bookingDetails") val bookingDetails: GenericBookingDetails
)
