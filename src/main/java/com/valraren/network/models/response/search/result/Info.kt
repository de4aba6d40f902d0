package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The info line of a search result page, stored with each of its holidays.
 */
data class Info(
    @JsonProperty("text") val text: String? = null
)
