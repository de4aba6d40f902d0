/*
 * Jackson model of a titled list of Item entries, both defaulting to empty.
 */
package com.valraren.network.models.response.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

data class Newsletters(
    @JsonProperty("title") val title: String = "",
    @JsonProperty("items") val items: List<Item> = listOf()
)
