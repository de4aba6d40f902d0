/*
 * Jackson-mapped status with a required non-null code and an optional text.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightLegStatus(
    @JsonProperty("code") val code: String,
    @JsonProperty("text") val text: String?
)
