/*
 * Groups AdditionalPaxDataItem entries under a title and an optional description. Every property
 * has a default, so it can be built with no arguments.
 */
package com.valraren.network.models.response.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

data class AdditionalPaxData(
    @param:JsonProperty("title")
    val title: String = "",
    @param:JsonProperty("description")
    val description: String? = null,
    @param:JsonProperty("items")
    val items: List<AdditionalPaxDataItem> = emptyList()
)
