/*
 * One tile of a section, where icon, name and target are all required non-null strings.
 */
package com.valraren.tda.components.tripdashboard.models.db.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class Tile(
    @JsonProperty("icon")
    val icon: String,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("target")
    val target: String
)
