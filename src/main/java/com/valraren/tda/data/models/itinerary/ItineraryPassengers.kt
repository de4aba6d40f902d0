/*
 * Pairs a passengers title with a names list, both defaulting when omitted.
 */
package com.valraren.tda.data.models.itinerary

data class ItineraryPassengers(
    val title: ItineraryProperties = ItineraryProperties(),
    val names: ItineraryPropertiesList = ItineraryPropertiesList(),
)
