/*
 * Maps the JSON key weblink onto a nullable webLink string.
 */
package com.valraren.network.models.response.search.flight

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchResults(
    @JsonProperty("weblink")
    val webLink: String?
)
