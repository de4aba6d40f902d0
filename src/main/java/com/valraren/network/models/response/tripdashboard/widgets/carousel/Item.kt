/*
 * Describes one carousel entry as Jackson binds it from JSON; subtitle is the only property that
 * may be null.
 */
package com.valraren.network.models.response.tripdashboard.widgets.carousel

import com.fasterxml.jackson.annotation.JsonProperty

data class Item(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("subtitle")
    val subtitle: String?,
    @JsonProperty("image")
    val image: String,
    @JsonProperty("target")
    val target: String
)
