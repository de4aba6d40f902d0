/*
 * A detailed direction with a required id, title and legs, plus an optional header disclaimer,
 * passengers section, ctas and disclaimer strings.
 */
package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.Cta

/**
 * Every parameter has a default, so Kotlin code can build an empty instance with no arguments.
 */
data class FlightDirection(
    @JsonProperty(value = "id", required = true)
    val id: String = "",
    @JsonProperty(value = "title", required = true)
    val title: String = "",
    @JsonProperty("headerDisclaimer")
    val headerDisclaimer: String? = null,
    @JsonProperty(value = "flightLegs", required = true)
    val flightLegs: List<FlightLeg> = emptyList(),
    @JsonProperty("passengersSection")
    val passengersSection: PassengersSection? = null,
    @JsonProperty("ctas")
    val ctas: List<Cta>? = null,
    @JsonProperty("disclaimers")
    val disclaimers: List<String>? = null,
)
