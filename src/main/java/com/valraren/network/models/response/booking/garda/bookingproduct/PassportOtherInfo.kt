/*
 * One non-null name and value string pair, listed under PassportDetails.otherInfo.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

data class PassportOtherInfo(
    @JsonProperty("name") val name: String,
    @JsonProperty("value") val value: String
)
