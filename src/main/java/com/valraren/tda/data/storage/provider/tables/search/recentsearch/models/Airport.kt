/*
 * Holds an airport's code and name, read and written under the same JSON keys by Jackson.
 */
package com.valraren.tda.data.storage.provider.tables.search.recentsearch.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Airport(
    @JsonProperty("code")
    val code: String,
    @JsonProperty("name")
    val name: String
)
