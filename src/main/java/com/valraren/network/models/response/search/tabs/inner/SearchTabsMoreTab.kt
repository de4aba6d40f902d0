/*
 * Describes the group of further tabs: its own icon and title plus the entries it lists.
 */
package com.valraren.network.models.response.search.tabs.inner

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key tabs fills items.
 */
data class SearchTabsMoreTab(

    @JsonProperty("icon", required = true)
    val icon: String,

    @JsonProperty("title", required = true)
    val title: String,

    @JsonProperty("tabs", required = true)
    val items: List<SearchTabsMoreItem>
)
