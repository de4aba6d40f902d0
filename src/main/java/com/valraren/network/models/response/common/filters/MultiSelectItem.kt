/*
 * One item of a multi-select filter; all three of its properties are nullable.
 */
package com.valraren.network.models.response.common.filters

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key "name" fills the title property, so the two names differ.
 */
data class MultiSelectItem(
    @JsonProperty("id")
    val id: String?,

    @JsonProperty("name")
    val title: String?,

    @JsonProperty("numberOfResults")
    val numberOfResults: Int?
)
