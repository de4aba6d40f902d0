/*
 * The more tab's own icon and title, plus the entries it lists, in order.
 */
package com.valraren.tda.data.storage.provider.tables.search.tabs.models

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchTabsMoreTab(
    @JsonProperty("icon") val icon: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("items") val items: List<SearchTabsMoreItem>
)
