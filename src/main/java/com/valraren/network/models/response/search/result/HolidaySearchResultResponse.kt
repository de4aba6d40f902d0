/*
 * Top-level search response, where the JSON key searchResult fills the property named response,
 * beside a plain link string.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

data class HolidaySearchResultResponse(
    @JsonProperty("searchResult") var response: SearchResult? = null,
    @JsonProperty("link") var link: String? = null
)
