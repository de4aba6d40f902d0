/*
 * A long-content widget bound from JSON; its fields match Compact's.
 */
package com.valraren.tda.components.tripdashboard.models.db.widgets.longContent

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * subTitle, icon and iconURL may be null; id and title may not.
 */
data class LongContent(
    @JsonProperty("id") val id: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("subTitle") val subTitle: String?,
    @JsonProperty("icon") val icon: String?,
    @JsonProperty("iconURL") val iconURL: String?
)
