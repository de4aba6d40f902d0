/*
 * Jackson binds a JSON object's title, subtitle and target strings into one immutable value.
 */
package com.valraren.network.models.response.tripdashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class TripSwitcherResponse(
    @JsonProperty("title") val title: String,
    @JsonProperty("subtitle") val subtitle: String,
    @JsonProperty("target") val target: String
)
