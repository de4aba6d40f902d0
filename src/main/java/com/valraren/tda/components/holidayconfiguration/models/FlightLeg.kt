/*
 * Jackson data model for one leg of a flight, filled through its constructor parameters. Title and
 * both airport names and codes are marked required, so Jackson rejects JSON that omits them.
 * Direction has no default and is non-nullable, and is read through DirectionType.Deserializer
 * instead of Jackson's default handling.
 */
package com.valraren.tda.components.holidayconfiguration.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

/**
 * Every optional field defaults to null, so an absent JSON key leaves it null rather than false or
 * empty. Callers must null-check before use.
 */
data class FlightLeg(
    @param:JsonProperty("title", required = true)
    val title: String,
    @param:JsonProperty("departureAirport", required = true)
    val departureAirport: String,
    @param:JsonProperty("departureAirportCode", required = true)
    val departureAirportCode: String,
    @param:JsonProperty("arrivalAirport", required = true)
    val arrivalAirport: String,
    @param:JsonProperty("arrivalAirportCode", required = true)
    val arrivalAirportCode: String,
    @param:JsonProperty("schedule")
    val schedule: Schedule? = null,
    @param:JsonProperty("directFlight")
    val directFlight: Boolean? = null,
    @param:JsonProperty("ctaTypeEnabled")
    val ctaTypeEnabled: Boolean? = null,
    @param:JsonProperty("stopOver")
    val stopOver: List<StopOver>? = null,
    @param:JsonProperty("selected")
    val selected: Boolean? = null,
    @param:JsonProperty("carrierImage")
    val carrierImage: String? = null,
    @param:JsonProperty("carrierName")
    val carrierName: String? = null,
    @param:JsonProperty("direction")
    @param:JsonDeserialize(using = DirectionType.Deserializer::class)
    val direction: DirectionType
)
