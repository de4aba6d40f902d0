/*
 * One tab in the top panel read from JSON, where isDefault flags the default tab; subtitle may be
 * null, and disclaimer is null unless given.
 */
package com.valraren.tda.data.storage.provider.tables.search.tabs.models

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchTabsTopPanel(
    @JsonProperty("icon") val icon: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("subtitle") val subtitle: String?,
    @JsonProperty("target") val target: String,
    @JsonProperty("isDefault") val isDefault: Boolean,
    @JsonProperty("disclaimer") val disclaimer: String? = null
)
