/*
 * Top-level search tab payload mapped from JSON keys; if it is built without values, topPanel is
 * empty and moreTab is null.
 */
package com.valraren.tda.data.storage.provider.tables.search.tabs.models

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchTabs(
    @JsonProperty("topPanel") val topPanel: List<SearchTabsTopPanel> = listOf(),
    @JsonProperty("moreTab") val moreTab: SearchTabsMoreTab? = null
)
