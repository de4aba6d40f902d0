/*
 * Top-level check-in response whose "booking" payload stays null when the JSON lacks it.
 */
package com.valraren.network.models.response.flightcheckin

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightCheckInResponse (
        @JsonProperty("booking") val booking: FlightCheckInResponsePayload? = null)
