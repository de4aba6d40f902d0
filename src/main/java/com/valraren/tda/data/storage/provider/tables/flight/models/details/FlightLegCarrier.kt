/*
 * Jackson-bound carrier of a flight leg; code is a non-null string, while text and icon may be
 * null.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightLegCarrier(
    @JsonProperty("code") val code: String,
    @JsonProperty("text") val text: String?,
    @JsonProperty("icon") val icon: String?,
)
