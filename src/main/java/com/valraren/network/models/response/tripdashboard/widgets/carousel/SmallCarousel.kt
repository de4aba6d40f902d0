/*
 * Binds a small carousel widget from JSON with the same id, title and entry-list fields.
 */
package com.valraren.network.models.response.tripdashboard.widgets.carousel

import com.fasterxml.jackson.annotation.JsonProperty

data class SmallCarousel(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("items")
    val items: List<Item>
)
