/*
 * Pairs one ItineraryProperties value with an integer priority.
 */
package com.valraren.tda.data.models.itinerary

data class ItineraryPrioritizedProperties(
    val priority: Int,
    val properties: ItineraryProperties
)
