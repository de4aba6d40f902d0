/*
 * Dashboard header pairing a non-null image string with a non-null trip switcher block.
 */
package com.valraren.network.models.response.tripdashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class HeaderResponse(
    @JsonProperty("image") val image: String,
    @JsonProperty("tripSwitcher") val tripSwitcher: TripSwitcherResponse
)
