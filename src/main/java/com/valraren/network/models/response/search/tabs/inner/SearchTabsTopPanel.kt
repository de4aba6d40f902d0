/*
 * Describes one tab in the top panel of the search tabs response, read from JSON by Jackson.
 */
package com.valraren.network.models.response.search.tabs.inner

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Icon, title, target and isDefault are marked required; subtitle and seasonSelector are nullable
 * with no default, while disclaimer defaults to null.
 */
data class SearchTabsTopPanel(
    @JsonProperty("icon", required = true)
    val icon: String,

    @JsonProperty("title", required = true)
    val title: String,

    @JsonProperty("subtitle")
    val subtitle: String?,

    @JsonProperty("target", required = true)
    val target: String,

    @JsonProperty("isDefault", required = true)
    val isDefault: Boolean,

    @JsonProperty("disclaimer")
    val disclaimer: String? = null,

    @JsonProperty("seasonSelector")
    val seasonSelector: SeasonSelector?
)
