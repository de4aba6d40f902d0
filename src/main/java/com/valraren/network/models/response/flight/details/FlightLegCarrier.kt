/*
 * Carries a leg's carrier data, where only code must appear in the JSON; text and icon may be
 * null.
 */
package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightLegCarrier(
    @JsonProperty(value = "code", required = true)
    val code: String,
    @JsonProperty("text")
    val text: String?,
    @JsonProperty("icon")
    val icon: String?
)
