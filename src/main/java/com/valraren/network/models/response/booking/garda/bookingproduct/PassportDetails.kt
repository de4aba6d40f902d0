/*
 * Passport result for a TravelDocument: a non-null validPassport flag plus an optional list of
 * name-value extras.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

data class PassportDetails(
    @JsonProperty("validPassport") val validPassport: Boolean,
    @JsonProperty("otherInfo") val otherInfo: List<PassportOtherInfo>?
)
