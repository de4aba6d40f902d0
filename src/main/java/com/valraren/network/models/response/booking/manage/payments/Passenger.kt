package com.valraren.network.models.response.booking.manage.payments

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A passenger of the booking, matched to the per-person prices by passengerId.
 */
data class Passenger(
    @JsonProperty("passengerId") val passengerId: String? = null,
    @JsonProperty("firstName") val firstName: String? = null,
    @JsonProperty("lastName") val lastName: String? = null
)
