/*
 * Holds banner text for a leg; both title and text may be null.
 */
package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightLegInfoBanner(
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("text")
    val text: String?
)
