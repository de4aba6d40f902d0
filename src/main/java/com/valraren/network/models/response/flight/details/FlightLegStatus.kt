/*
 * Holds a leg's status: code must be present in the JSON, while text may be missing and null.
 */
package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightLegStatus(
    @JsonProperty(value = "code", required = true)
    val code: String,
    @JsonProperty("text")
    val text: String?
)
