/*
 * Jackson-mapped title and text pair; both are nullable, so either may be absent.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightLegInfoBanner(
    @JsonProperty("title") val title: String?,
    @JsonProperty("text") val text: String?
)
