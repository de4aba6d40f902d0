/*
 * One carousel entry, bound from JSON by Jackson property name.
 */
package com.valraren.tda.components.tripdashboard.models.db.widgets.carousel

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only subTitle may be null; title, image and target may not.
 */
data class Item(
    @JsonProperty("title") val title: String,
    @JsonProperty("subTitle") val subTitle: String?,
    @JsonProperty("image") val image: String,
    @JsonProperty("target") val target: String
)
