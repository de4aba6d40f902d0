/*
 * Maps one entry of the sections list: nullable title and icon URL, with nullable lists of Items
 * and PreferenceButtons.
 */
package com.valraren.network.models.response.preferences

import com.fasterxml.jackson.annotation.JsonProperty

data class Section(
    @JsonProperty("title") val title: String?,
    @JsonProperty("iconURL") val iconURL: String?,
    @JsonProperty("items") val items: List<Item>?,
    @JsonProperty("buttons") val buttons : List<PreferenceButton>?
)
