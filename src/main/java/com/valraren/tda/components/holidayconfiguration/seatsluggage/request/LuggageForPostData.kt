/*
 * Luggage block of a leg, listing its check-in luggage entries.
 */
package com.valraren.tda.components.holidayconfiguration.seatsluggage.request

data class LuggageForPostData(
    val checkInLuggage: List<CheckInLuggageForPostData>,
)
