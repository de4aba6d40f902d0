/*
 * Models the search tabs response as a list of top-panel tabs plus an optional group of further
 * tabs, bound from JSON by Jackson.
 */
package com.valraren.network.models.response.search.tabs

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.search.tabs.inner.SearchTabsMoreTab
import com.valraren.network.models.response.search.tabs.inner.SearchTabsTopPanel

/**
 * The JSON key moreTabs fills moreTab, and topPanel defaults to an empty list.
 */
class SearchTabsResponse(
    @JsonProperty("topPanel", required = true)
    val topPanel: List<SearchTabsTopPanel> = listOf(),

    @JsonProperty("moreTabs")
    val moreTab: SearchTabsMoreTab? = null
)
