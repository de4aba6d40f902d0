/*
 * A compact widget, bound from JSON by Jackson property name.
 */
package com.valraren.tda.components.tripdashboard.models.db.widgets.compact

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * id and title may not be null; subTitle, icon and iconURL may be.
 */
data class Compact(
    @JsonProperty("id") val id: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("subTitle") val subTitle: String?,
    @JsonProperty("icon") val icon: String?,
    @JsonProperty("iconURL") val iconURL: String?
)
