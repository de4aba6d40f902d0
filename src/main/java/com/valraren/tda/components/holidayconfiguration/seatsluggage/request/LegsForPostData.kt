/*
 * Request node for one leg, holding its seat selections and its luggage block.
 */
package com.valraren.tda.components.holidayconfiguration.seatsluggage.request

data class LegsForPostData(
    val seats: List<SeatsForPostData>,
    val luggage: LuggageForPostData,
)
