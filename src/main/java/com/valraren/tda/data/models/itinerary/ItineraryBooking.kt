/*
 * Pairs a booking title and reference, each defaulting to ItineraryProperties().
 */
package com.valraren.tda.data.models.itinerary

data class ItineraryBooking(
    val title: ItineraryProperties = ItineraryProperties(),
    val reference: ItineraryProperties = ItineraryProperties(),
)
