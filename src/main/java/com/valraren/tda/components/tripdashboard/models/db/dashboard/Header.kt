/*
 * Dashboard header with a required image string and a required trip switcher.
 */
package com.valraren.tda.components.tripdashboard.models.db.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class Header(
    @JsonProperty("image")
    val image: String,
    @JsonProperty("tripSwitcher")
    val tripSwitcher: TripSwitcher
)
