/*
 * Dashboard footer read from JSON; its title, description and call-to-action may each be null.
 */
package com.valraren.tda.components.tripdashboard.models.db.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class Footer(
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("description")
    val description: String?,
    @JsonProperty("cta")
    val cta: Cta?
)
