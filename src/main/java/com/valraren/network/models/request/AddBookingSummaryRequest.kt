/*
 * Carries a reservation code, first and last name and start date, all required strings.
 */
package com.valraren.network.models.request

data class AddBookingSummaryRequest(
    val reservationCode: String,
    val firstName: String,
    val lastName: String,
    val startDate: String,
)
