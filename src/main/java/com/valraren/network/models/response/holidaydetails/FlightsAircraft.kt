/*
 * Aircraft details of a flight leg, as nested in FlightsDetails.
 */
package com.valraren.network.models.response.holidaydetails

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Name is required and non-null; code and logoImage may be null.
 */
data class FlightsAircraft(
    @JsonProperty("name") val name: String,
    @JsonProperty("code") val code: String?,
    @JsonProperty("logoImage") val logoImage: String?
)
