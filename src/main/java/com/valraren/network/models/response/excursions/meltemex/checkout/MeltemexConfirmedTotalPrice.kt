/*
 * Checkout total from JSON: a title and a price, both strings, plus a description that may be
 * null.
 */
package com.valraren.network.models.response.excursions.meltemex.checkout

import com.fasterxml.jackson.annotation.JsonProperty

data class MeltemexConfirmedTotalPrice(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("price")
    val price: String,
    @JsonProperty("description")
    val description: String?,
)
