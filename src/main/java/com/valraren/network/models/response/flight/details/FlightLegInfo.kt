/*
 * Holds the times and airport for one end of a leg, and is used for both departure and arrival.
 * scheduledTime and airportDetails are required, while actualTime may be null.
 */
package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class FlightLegInfo(
    @JsonProperty(value = "scheduledTime", required = true)
    val scheduledTime: Date,
    @JsonProperty("actualTime")
    val actualTime: Date?,
    @JsonProperty(value = "airportDetails", required = true)
    val airportDetails: AirportDetails
)
