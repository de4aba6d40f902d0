/*
 * Jackson-bound list of CheckInItem entries for one flight number; neither property has a default.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class CheckInEntity(
    @JsonProperty("flightNumber") val flightNumber: String,
    @JsonProperty("items") val items: List<CheckInItem>,
)
