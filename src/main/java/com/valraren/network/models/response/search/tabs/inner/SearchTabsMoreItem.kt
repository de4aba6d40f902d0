/*
 * Describes one entry inside the group of further tabs, read from JSON by Jackson.
 */
package com.valraren.network.models.response.search.tabs.inner

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only subtitle is nullable; icon, title and target are marked required.
 */
data class SearchTabsMoreItem(

    @JsonProperty("icon", required = true)
    val icon: String,

    @JsonProperty("title", required = true)
    val title: String,

    @JsonProperty("subtitle")
    val subtitle: String?,

    @JsonProperty("target", required = true)
    val target: String
)
