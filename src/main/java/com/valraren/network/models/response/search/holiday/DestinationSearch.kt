package com.valraren.network.models.response.search.holiday

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.tda.data.models.search.holiday.config.SelectionItem

/**
 * A free-text destination search group with the items it offers; its type is the type of every
 * item picked from it.
 */
data class DestinationSearch(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("type") val type: String? = null,
    @JsonProperty("name") val name: String = "",
    @JsonProperty("selectionItems") val selectionItems: List<SelectionItem>? = null
)
