/*
 * Pairs a section id with the widgets shown in that section, so sections and widget groups nest
 * one level.
 */
package com.valraren.network.models.response.tripdashboard.widgets

import com.fasterxml.jackson.annotation.JsonProperty

data class Section(
    @JsonProperty("id") val id: String,
    @JsonProperty("widgets") val widgets: TripDashboardWidgets
)
