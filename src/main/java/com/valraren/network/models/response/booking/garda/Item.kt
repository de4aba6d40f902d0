/*
 * Jackson-mapped pair of required strings, read from the classification and description JSON keys.
 */
package com.valraren.network.models.response.booking.garda

import com.fasterxml.jackson.annotation.JsonProperty

data class Item(
    @JsonProperty("classification")
    val classification: String,
    @JsonProperty("description")
    val description: String,
)
