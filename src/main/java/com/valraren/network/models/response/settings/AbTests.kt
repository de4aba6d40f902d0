/*
 * Holds A/B test settings, deserialized by Jackson.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

data class AbTests(
    @param:JsonProperty("searchAndBookScreen") val searchAndBookScreen: String,
    @param:JsonProperty("searchResultsScreen") val searchResultsScreen: SearchResultsScreen?
)
