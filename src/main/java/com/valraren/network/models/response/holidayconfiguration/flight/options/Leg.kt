/*
 * Jackson model for one flight leg: a title and direction, departure and arrival airports by name
 * and code, plus optional schedule, direct-flight flag, CTA, stop-overs, selection and carrier
 * details.
 */
package com.valraren.network.models.response.holidayconfiguration.flight.options

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.holidayconfiguration.Schedule

/**
 * Fields with a null default may be missing from the JSON, while the six String fields without
 * defaults have none to fall back on. The upper-case "CTA" key is read into cta.
 */
data class Leg(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("departureAirport")
    val departureAirport: String,
    @JsonProperty("departureAirportCode")
    val departureAirportCode: String,
    @JsonProperty("arrivalAirport")
    val arrivalAirport: String,
    @JsonProperty("arrivalAirportCode")
    val arrivalAirportCode: String,
    @JsonProperty("schedule")
    val schedule: Schedule? = null,
    @JsonProperty("directFlight")
    val directFlight: Boolean? = null,
    @JsonProperty("CTA")
    val cta: Cta? = null,
    @JsonProperty("stopOver")
    val stopOver: List<StopOver>? = null,
    @JsonProperty("selected")
    val selected: Boolean? = null,
    @JsonProperty("carrierImage")
    val carrierImage: String? = null,
    @JsonProperty("carrierName")
    val carrierName: String? = null,
    @JsonProperty("direction")
    val direction: String
)
