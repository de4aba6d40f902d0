/*
 * Binds a small carousel widget from JSON; its fields match LargeCarousel's: id, title and Item
 * list.
 */
package com.valraren.tda.components.tripdashboard.models.db.widgets.carousel

import com.fasterxml.jackson.annotation.JsonProperty

data class SmallCarousel(
    @JsonProperty("id") val id: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("items") val items: List<Item>
)
