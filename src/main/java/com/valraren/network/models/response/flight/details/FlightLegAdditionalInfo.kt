/*
 * Holds one titled text entry of a leg's additionalInfo list; Jackson requires id, title and text
 * in each entry.
 */
package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightLegAdditionalInfo(
    @JsonProperty(value = "id", required = true)
    val id: String,
    @JsonProperty(value = "title", required = true)
    val title: String,
    @JsonProperty(value = "text", required = true)
    val text: String
)
