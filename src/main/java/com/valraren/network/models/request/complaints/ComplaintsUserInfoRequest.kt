/*
 * Carries the booking ID with the user's name and email, and Jackson writes the ID as bookingID.
 */
package com.valraren.network.models.request.complaints

import com.fasterxml.jackson.annotation.JsonProperty

data class ComplaintsUserInfoRequest(
    @field:JsonProperty("bookingID")
    val bookingId: String,
    val firstName: String,
    val lastName: String,
    val email: String
)
