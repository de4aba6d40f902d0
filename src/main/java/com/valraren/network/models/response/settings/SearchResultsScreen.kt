/*
 * Binds the single JSON flag deposit, which is non-nullable here.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchResultsScreen(
    @JsonProperty("deposit")
    val deposit: Boolean
)
