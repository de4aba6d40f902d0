/*
 * A check-in direction holds a required id plus its legs, each carrying a flight number and items.
 */
package com.valraren.network.models.response.flight.checkin

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightDirection(
    @JsonProperty(value = "id", required = true)
    val id: String,
    @JsonProperty(value = "flightLegs", required = true)
    val flightLegs: List<FlightLeg>,
)
