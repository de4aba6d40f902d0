/*
 * Groups itinerary items under day and date labels, with a priority and background colour.
 */
package com.valraren.tda.data.models.itinerary

data class ItinerarySection(
    val priority: Int,
    val backgroundColor: String,
    val day: ItineraryProperties,
    val date: ItineraryProperties,
    val items: List<ItineraryItem>
)
