/*
 * Jackson-bound response model for one autocomplete category: its type, display title and the
 * items listed under it, all three marked required.
 */
package com.valraren.network.models.response.search.excursions

import com.fasterxml.jackson.annotation.JsonProperty

data class Autocomplete(
    @JsonProperty("type", required = true) val type: String,
    @JsonProperty("typeTitle", required = true) val typeTitle: String,
    @JsonProperty("items", required = true) val items: List<Item>
)
