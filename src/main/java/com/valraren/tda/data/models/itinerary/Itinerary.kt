/*
 * Root itinerary model; every field has a default, so Itinerary() needs no arguments.
 */
package com.valraren.tda.data.models.itinerary

data class Itinerary(
    val title: String = "",
    val booking: ItineraryBooking = ItineraryBooking(),
    val passengers: ItineraryPassengers = ItineraryPassengers(),
    val itinerarySections: List<ItinerarySection> = emptyList(),
)
