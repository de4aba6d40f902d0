/*
 * Describes a flight by its required flightId, with inbound and outbound FlightLeg lists plus
 * optional flag and price text.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both leg lists default to empty rather than null. clubOutboundInbound and nextPriceDescription
 * stay null unless set.
 */
data class Flight(

    @JsonProperty(value = "flightId", required = true)
    val flightId: String,

    @JsonProperty("inbound")
    val inbound: List<FlightLeg> = emptyList(),

    @JsonProperty("outbound")
    val outbound: List<FlightLeg> = emptyList(),

    @JsonProperty("clubOutboundInbound")
    val clubOutboundInbound: Boolean? = null,

    @JsonProperty("nextPriceDescription")
    val nextPriceDescription: String? = null
)
