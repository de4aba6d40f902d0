/*
 * Holds one season choice from a search tab, deserialized by Jackson from a JSON object.
 */
package com.valraren.network.models.response.search.tabs.inner

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The key and text properties are marked required, so Jackson fails the payload if either is
 * absent; selected is nullable and may be omitted.
 */
data class SeasonSelector(
    @JsonProperty(value = "key", required = true) val key: String,
    @JsonProperty(value = "text", required = true) val text: String,
    @JsonProperty(value = "selected") val selected: Boolean?
)
