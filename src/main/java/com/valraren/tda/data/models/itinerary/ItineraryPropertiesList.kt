/*
 * Holds several texts that share a single text and background colour.
 */
package com.valraren.tda.data.models.itinerary

data class ItineraryPropertiesList(
    val textColor: String = "",
    val backgroundColor: String = "",
    val texts: List<String> = listOf()
)
