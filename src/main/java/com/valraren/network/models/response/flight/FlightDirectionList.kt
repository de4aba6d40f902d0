/*
 * Wraps the required flightDirections array like the check-in list, but maps each entry to the
 * details-package FlightDirection.
 */
package com.valraren.network.models.response.flight

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.flight.details.FlightDirection

data class FlightDirectionList(
    @JsonProperty(value = "flightDirections", required = true)
    val flightDirections: List<FlightDirection>
)
