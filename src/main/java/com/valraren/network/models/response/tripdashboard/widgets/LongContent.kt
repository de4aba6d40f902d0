/*
 * Has the same fields, keys and nullability as Compact; a separate type keeps each widget list in
 * TripDashboardWidgets distinct.
 */
package com.valraren.network.models.response.tripdashboard.widgets

import com.fasterxml.jackson.annotation.JsonProperty

data class LongContent(
    @JsonProperty("id") val id: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("subtitle") val subTitle: String?,
    @JsonProperty("icon") val icon: String?,
    @JsonProperty("iconURL") val iconURL: String?
)
