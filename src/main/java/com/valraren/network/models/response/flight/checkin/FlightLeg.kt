/*
 * One check-in leg, keyed by its required flight number and carrying the required list of items.
 */
package com.valraren.network.models.response.flight.checkin

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightLeg(
    @JsonProperty(value = "flightNumber", required = true)
    val flightNumber: String,
    @JsonProperty(value = "items", required = true)
    val items: List<FlightLegItem>,
)
