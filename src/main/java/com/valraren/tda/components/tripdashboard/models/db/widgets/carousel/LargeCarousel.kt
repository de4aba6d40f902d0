/*
 * Binds a large carousel widget from JSON: an id, a heading and its Item entries.
 */
package com.valraren.tda.components.tripdashboard.models.db.widgets.carousel

import com.fasterxml.jackson.annotation.JsonProperty

data class LargeCarousel(
    @JsonProperty("id") val id: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("items") val items: List<Item>
)
