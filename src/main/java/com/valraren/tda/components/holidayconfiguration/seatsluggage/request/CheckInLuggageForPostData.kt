/*
 * Request entry for one check-in luggage code, seat class and pax assignment.
 */
package com.valraren.tda.components.holidayconfiguration.seatsluggage.request

data class CheckInLuggageForPostData(
    val code: String,
    val seatClass: String,
    val paxAssignment: List<String>,
)
