/*
 * A flight home card whose required layout is narrowed to the flight-specific layout type.
 */
package com.valraren.network.models.response.homecards

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightHomeCard(
    @JsonProperty("layout")
    override val layout: FlightHomeCardLayout
): HomeCard()
