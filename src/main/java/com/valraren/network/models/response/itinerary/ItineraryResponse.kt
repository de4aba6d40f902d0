/*
 * Jackson-mapped response grouping a title with booking, passenger and itinerary parts, each
 * marked required in the JSON.
 */
package com.valraren.network.models.response.itinerary

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter has a default, so Kotlin can also build an instance with no arguments.
 */
data class ItineraryResponse(
    @JsonProperty(value = "title", required = true)
    val title: String = "",
    @JsonProperty(value = "booking", required = true)
    val booking: ItineraryBooking = ItineraryBooking(),
    @JsonProperty(value = "passengers", required = true)
    val passengers: ItineraryPassengers = ItineraryPassengers(),
    @JsonProperty(value = "itinerary", required = true)
    val itinerary: Itinerary = Itinerary()
)
