/*
 * One checkout price line from JSON: label text, price as a string, integer quantity.
 */
package com.valraren.network.models.response.excursions.meltemex.checkout

import com.fasterxml.jackson.annotation.JsonProperty

data class MeltemexConfirmedItemPrice(
    @JsonProperty("text")
    val text: String,
    @JsonProperty("price")
    val price: String,
    @JsonProperty("quantity")
    val quantity: Int,
)
