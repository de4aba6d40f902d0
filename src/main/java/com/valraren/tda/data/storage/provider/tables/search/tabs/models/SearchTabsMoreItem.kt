/*
 * One entry listed inside the more tab, read from the named JSON keys; only subtitle may be null.
 */
package com.valraren.tda.data.storage.provider.tables.search.tabs.models

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchTabsMoreItem(
    @JsonProperty("icon") val icon: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("subtitle") val subtitle: String?,
    @JsonProperty("target") val target: String
)
