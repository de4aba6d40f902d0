/*
 * Wraps the required flightDirections array, with each entry read into the check-in package's
 * FlightDirection model.
 */
package com.valraren.network.models.response.flight

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.flight.checkin.FlightDirection

data class CheckInDirectionList(
    @JsonProperty(value = "flightDirections", required = true)
    val flightDirections: List<FlightDirection>
)
