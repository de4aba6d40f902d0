/*
 * Booking block pairing a title with a reference, each a styled text property that defaults to
 * empty.
 */
package com.valraren.network.models.response.itinerary

import com.fasterxml.jackson.annotation.JsonProperty

data class ItineraryBooking (
    @JsonProperty(value = "title", required = true)
    val title: ItineraryProperty = ItineraryProperty(),

    @JsonProperty(value = "reference", required = true)
    val reference: ItineraryProperty = ItineraryProperty()
)
