/*
 * Jackson model of a key and title pair; absent keys default to empty.
 */
package com.valraren.network.models.response.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

data class Item(
    @JsonProperty("key") val key: String = "",
    @JsonProperty("title") val title: String = ""
)
