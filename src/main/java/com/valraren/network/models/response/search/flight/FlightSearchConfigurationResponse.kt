/*
 * Holds the party-size and traveller-age limits for flight search, bound from JSON by Jackson
 * through @JsonProperty names. Every count falls back to 0 when not passed to the constructor,
 * while the nested defaults object has no fallback.
 */
package com.valraren.network.models.response.search.flight

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

/**
 * The root name only comes into play when the Jackson mapper has root wrapping or unwrapping
 * turned on.
 */
@JsonRootName(value = "flightRoutesConfiguration")
data class FlightSearchConfigurationResponse(

    @JsonProperty(value = "maxParty")
    val maxParty: Int = 0,

    @JsonProperty(value = "maxAdults")
    val maxAdults: Int = 0,

    @JsonProperty(value = "maxNonAdults")
    val maxNonAdults: Int = 0,

    @JsonProperty(value = "infantMaxAge")
    val infantMaxAge: Int = 0,

    @JsonProperty(value = "childrenMaxAge")
    val childrenMaxAge: Int = 0,

    @JsonProperty(value = "maxInfantPerAdult")
    val maxInfantPerAdult: Int = 0,

    @JsonProperty(value = "maxChildrenPerAdult")
    val maxChildrenPerAdult: Int = 0,

    @JsonProperty(value = "minAdultsPerBooking")
    val minAdultsPerBooking: Int = 0,

    @JsonProperty(value = "minAdultsPerInfant")
    val minAdultsPerInfant: Int = 0,

    @JsonProperty(value = "defaults")
    val defaults: FlightsAndRoutesConfigurationDefault
)
