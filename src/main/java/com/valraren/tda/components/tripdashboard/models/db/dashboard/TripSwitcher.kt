/*
 * Trip switcher held by the header, with title, subtitle and target as required JSON strings.
 */
package com.valraren.tda.components.tripdashboard.models.db.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class TripSwitcher(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("subtitle")
    val subtitle: String,
    @JsonProperty("target")
    val target: String
)
