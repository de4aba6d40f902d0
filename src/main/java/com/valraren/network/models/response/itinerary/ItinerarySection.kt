/*
 * Jackson-mapped itinerary section: a priority, a background colour, day and date labels, and the
 * section's list of items.
 */
package com.valraren.network.models.response.itinerary

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike ItineraryResponse, no parameter has a default or is nullable, so every value must be
 * supplied.
 */
data class ItinerarySection(
    @JsonProperty(value = "priority", required = true)
    val priority: Int,
    @JsonProperty(value = "backgroundColor", required = true)
    val backgroundColor: String,
    @JsonProperty(value = "day", required = true)
    val day: ItineraryProperty,
    @JsonProperty(value = "date", required = true)
    val date: ItineraryProperty,
    @JsonProperty(value = "items", required = true)
    val items: List<ItineraryItem>
)
