/*
 * Request entry for one seat code, seat class and pax assignment.
 */
package com.valraren.tda.components.holidayconfiguration.seatsluggage.request

data class SeatsForPostData(
    val code: String,
    val seatClass: String,
    val paxAssignment: List<String>,
)
