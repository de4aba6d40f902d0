/*
 * Jackson-bound model of one autocomplete entry, nested in Autocomplete.items; only hint is
 * nullable and not marked required.
 */
package com.valraren.network.models.response.search.excursions

import com.fasterxml.jackson.annotation.JsonProperty

data class Item(
    @JsonProperty("id", required = true) val id: String,
    @JsonProperty("title", required = true) val title: String,
    @JsonProperty("hint") val hint: String?
)
