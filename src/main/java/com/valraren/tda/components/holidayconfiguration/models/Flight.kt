/*
 * Jackson-bound flight whose inbound and outbound leg lists default to empty when absent, so
 * callers can iterate them without null checks; only flightId is required.
 */
package com.valraren.tda.components.holidayconfiguration.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Flight(
    @JsonProperty(required = true, value = "flightId") val flightId: String ,
    @JsonProperty("inbound") val inbound: List<FlightLeg> = emptyList(),
    @JsonProperty("outbound") val outbound: List<FlightLeg> = emptyList(),
    @JsonProperty("clubOutboundInbound") val clubOutboundInbound: Boolean? = null,
    @JsonProperty("nextPriceDescription") val nextPriceDescription: String? = null,
)
