/*
 * Jackson-bound extra detail for a flight leg; id, title and text are non-null strings without
 * defaults.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightLegAdditionalInfo(
    @JsonProperty("id") val id: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("text") val text: String,
)
