/*
 * Passenger block combining a styled title with the names list; each part defaults to an empty
 * instance.
 */
package com.valraren.network.models.response.itinerary

import com.fasterxml.jackson.annotation.JsonProperty

data class ItineraryPassengers(
    @JsonProperty("title")
    val title: ItineraryProperty = ItineraryProperty(),
    @JsonProperty("names")
    val names: ItineraryNames = ItineraryNames()
)
