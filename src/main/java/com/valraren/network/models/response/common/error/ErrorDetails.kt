/*
 * Booking details that a network error response may carry, read through Jackson annotations.
 */
package com.valraren.network.models.response.common.error

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Title and message default to null; the reference and status are non-nullable.
 */
data class ErrorDetails(
    @JsonProperty("bookingRef") val bookingRef: String,
    @JsonProperty("bookingStatus") val bookingStatus: String,
    @JsonProperty("bookingStatusTitle") val bookingStatusTitle: String? = null,
    @JsonProperty("userMessage") val userMessage: String? = null
)
