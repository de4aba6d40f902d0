/*
 * Describes one flight leg read from JSON by Jackson, which binds each named property to a
 * constructor parameter. The flight number, title, departure and arrival are marked required.
 * Status, banner, carrier and additional info may be missing and then become null.
 */
package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightLeg(
    @JsonProperty(value = "flightNumber", required = true)
    val flightNumber: String,
    @JsonProperty(value = "title", required = true)
    val title: String,
    @JsonProperty(value = "departure", required = true)
    val departure: FlightLegInfo,
    @JsonProperty(value = "arrival", required = true)
    val arrival: FlightLegInfo,
    @JsonProperty("status")
    val status: FlightLegStatus?,
    @JsonProperty("infoBanner")
    val infoBanner: FlightLegInfoBanner?,
    @JsonProperty("carrier")
    val carrier: FlightLegCarrier?,
    @JsonProperty("additionalInfo")
    val additionalInfo: List<FlightLegAdditionalInfo>?
)
