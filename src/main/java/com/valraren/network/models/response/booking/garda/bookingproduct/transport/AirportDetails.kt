/*
 * Jackson model of one airport, from JSON fields of the same names.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct.transport

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.Coordinate

/**
 * Name and code are non-null, while airportLocation (a Coordinate) and airportTerminal may be
 * null.
 */
data class AirportDetails(
        @JsonProperty("airportName") val airportName: String,
        @JsonProperty("airportCode") val airportCode: String,
        @JsonProperty("airportLocation") val airportLocation: Coordinate?,
        @JsonProperty("airportTerminal") val airportTerminal: String?
)
