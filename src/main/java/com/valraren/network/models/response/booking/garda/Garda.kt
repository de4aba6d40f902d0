/*
 * Top-level model tying a booking reference and status to its Booking entries.
 */
package com.valraren.network.models.response.booking.garda

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * bookings reads the singular key booking and defaults to an empty list, not null.
 */
data class Garda(
    @param:JsonProperty("bookingRef") val bookingRef: String = "",
    @param:JsonProperty("status") val status: String? = null,
    @param:JsonProperty("booking") val bookings: List<Booking> = emptyList()
)
