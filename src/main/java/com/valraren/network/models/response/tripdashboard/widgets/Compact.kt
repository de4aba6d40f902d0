/*
 * Holds one compact widget read by Jackson; only id and title are non-null types, the rest may be
 * null.
 */
package com.valraren.network.models.response.tripdashboard.widgets

import com.fasterxml.jackson.annotation.JsonProperty

data class Compact(
    @JsonProperty("id") val id: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("subtitle") val subTitle: String?,
    @JsonProperty("icon") val icon: String?,
    @JsonProperty("iconURL") val iconURL: String?
)
