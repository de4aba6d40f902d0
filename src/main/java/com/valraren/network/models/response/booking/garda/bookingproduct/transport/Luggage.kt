package com.valraren.network.models.response.booking.garda.bookingproduct.transport

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.garda.bookingproduct.Passenger

/**
 * One luggage allowance of a flight: its category (e.g. "Hand Luggage"), the description shown and
 * the passengers it applies to.
 */
data class Luggage(
    @JsonProperty("category") val category: String? = null,
    @JsonProperty("description") val description: String? = null,
    @JsonProperty("passengers") val passengers: List<Passenger>? = null
)
