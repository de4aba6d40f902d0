/*
 * Passenger names as a list of texts sharing one text color and one background color; every field
 * defaults to empty.
 */
package com.valraren.network.models.response.itinerary

import com.fasterxml.jackson.annotation.JsonProperty

data class ItineraryNames(
    @JsonProperty("textColor")
    val textColor: String = "",
    @JsonProperty("backgroundColor")
    val backgroundColor: String = "",
    @JsonProperty("texts")
    val texts: List<String> = emptyList()
)
