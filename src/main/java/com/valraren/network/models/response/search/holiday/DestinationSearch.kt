package com.valraren.network.models.response.search.holiday

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.tda.data.models.search.holiday.config.SelectionItem

/**
 * A free-text destination search group with the items it offers.
 */
data class DestinationSearch(
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("selectionItems") val selectionItems: List<SelectionItem>? = null
)
