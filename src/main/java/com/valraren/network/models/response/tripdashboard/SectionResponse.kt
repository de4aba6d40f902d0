/*
 * One dashboard section whose JSON "id" maps to sectionId, with a non-null tiles list.
 */
package com.valraren.network.models.response.tripdashboard

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The widgetsAvailable list and title are nullable.
 */
data class SectionResponse(
    @JsonProperty("id") val sectionId: String,
    @JsonProperty("widgetsAvailable") val widgetsAvailable: List<String>?,
    @JsonProperty("title") val title: String?,
    @JsonProperty("tiles") val tiles: List<TileResponse>
)
