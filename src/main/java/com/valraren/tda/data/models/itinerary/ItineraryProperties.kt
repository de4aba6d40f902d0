/*
 * Holds one display text with its text and background colour strings.
 */
package com.valraren.tda.data.models.itinerary

data class ItineraryProperties(
    val textColor: String = "",
    val backgroundColor: String = "",
    val text: String = ""
)
