/*
 * Pairs a title with a price value that is kept as text, not as a number.
 */
package com.valraren.network.models.response.excursions

import com.fasterxml.jackson.annotation.JsonProperty

data class ExcursionOriginalPrice(
    @param:JsonProperty("title")
    val title: String,
    @param:JsonProperty("value")
    val value: String
)
