/*
 * Holds the itinerary's sections, which the JSON key "sections" names both when reading and when
 * writing.
 */
package com.valraren.network.models.response.itinerary

import com.fasterxml.jackson.annotation.JsonProperty

data class Itinerary (
    @JsonProperty(value = "sections", required = true)
    @get:JsonProperty("sections")
    val itinerarySections: List<ItinerarySection> = emptyList()
)
