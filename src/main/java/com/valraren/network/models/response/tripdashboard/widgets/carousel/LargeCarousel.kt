/*
 * Binds a large carousel widget from JSON: an id, a title and its ordered list of entries.
 */
package com.valraren.network.models.response.tripdashboard.widgets.carousel

import com.fasterxml.jackson.annotation.JsonProperty

data class LargeCarousel(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("items")
    val items: List<Item>
)
