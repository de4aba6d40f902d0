/*
 * Models one flight leg parsed from JSON by Jackson; the title and both airports' names and codes
 * are mandatory, and the other fields are optional.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A missing required property makes Jackson reject the payload, while absent schedule,
 * directFlight or CTA fields just stay null.
 */
data class FlightLeg(
    @JsonProperty(value = "title", required = true)
    val title: String,
    @JsonProperty(value = "departureAirport", required = true)
    val departureAirport: String,
    @JsonProperty(value = "departureAirportCode", required = true)
    val departureAirportCode: String,
    @JsonProperty(value = "arrivalAirport", required = true)
    val arrivalAirport: String,
    @JsonProperty(value = "arrivalAirportCode", required = true)
    val arrivalAirportCode: String,
    @JsonProperty(value = "schedule")
    val schedule: Schedule? = null,
    @JsonProperty(value = "directFlight")
    val directFlight: Boolean? = null,
    @JsonProperty(value = "CTA")
    val cta: CTAType? = null
)
