/*
 * Dashboard section read from JSON; the key "id" maps to sectionId, tiles are required, and
 * widgetsAvailable and title may be null.
 */
package com.valraren.tda.components.tripdashboard.models.db.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class Section(
    @JsonProperty("id")
    val sectionId: String,
    @JsonProperty("widgetsAvailable")
    val widgetsAvailable: List<String>?,
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("tiles")
    val tiles: List<Tile>
)
