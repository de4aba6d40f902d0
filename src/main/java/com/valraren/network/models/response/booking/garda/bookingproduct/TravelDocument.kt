/*
 * Document check for a location: validIcard and validVisa are non-null flags, and passportDetails
 * nests a PassportDetails that may be null.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

data class TravelDocument(
    @JsonProperty("location") val location: String?,
    @JsonProperty("validIcard") val validIcard: Boolean,
    @JsonProperty("validVisa") val validVisa: Boolean,
    @JsonProperty("passportDetails") val passportDetails: PassportDetails?
)
