/*
 * Holds one dashboard section, its id and its widget groups, read from JSON.
 */
package com.valraren.tda.components.tripdashboard.models.db.widgets

import com.fasterxml.jackson.annotation.JsonProperty

data class Section(
    @JsonProperty("id") val id: String,
    @JsonProperty("widgets") val widgets: Widgets
)
