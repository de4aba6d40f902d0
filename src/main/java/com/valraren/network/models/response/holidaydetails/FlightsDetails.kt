/*
 * Describes one flight leg: departure and arrival airports by name and code, a FlightsSchedule and
 * a Carrier, plus optional descriptive fields.
 */
package com.valraren.network.models.response.holidaydetails

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.search.result.Carrier

/**
 * The first six properties are non-null with no default, so deserialising fails if any is missing;
 * the other six default to null, so directFlight can be null as well as true or false.
 */
data class FlightsDetails(
    @JsonProperty("departureAirport") val departureAirport: String,
    @JsonProperty("departureAirportCode") val departureAirportCode: String,
    @JsonProperty("arrivalAirport") val arrivalAirport: String,
    @JsonProperty("arrivalAirportCode") val arrivalAirportCode: String,
    @JsonProperty("schedule") val schedule: FlightsSchedule,
    @JsonProperty("carrier") val carrier: Carrier,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("haulType") val haulType: String? = null,
    @JsonProperty("aircraft") val aircraft: FlightsAircraft? = null,
    @JsonProperty("flightClass") val flightClass: String? = null,
    @JsonProperty("connectingFlightWaitTime") val connectingFlightWaitTime: String? = null,
    @JsonProperty("directFlight") val directFlight: Boolean? = null,
)
