/*
 * Models one option of a single-select filter, and every field may be null.
 */
package com.valraren.network.models.response.common.filters

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON keys name and isDefault are read into title and default.
 */
data class SingleSelectItem(
    @JsonProperty(value = "id")
    val id: String?,
    @JsonProperty(value = "name")
    val title: String?,
    @JsonProperty(value = "isDefault")
    val default: Boolean?,
    @JsonProperty(value = "numberOfResults")
    val numberOfResults: Int?
)
