/*
 * Jackson model of one field in a response: key, title and type strings default to empty, format
 * and enumValues may be null, and required defaults to false.
 */
package com.valraren.network.models.response.common.fields

import com.fasterxml.jackson.annotation.JsonProperty

data class Field(
    @JsonProperty("key")
    val key: String = "",
    @JsonProperty("title")
    val title: String = "",
    @JsonProperty("type")
    val type: String = "",
    @JsonProperty("format")
    val format: String? = null,
    @JsonProperty("enumValues")
    val enumValues: List<EnumValues>? = null,
    @JsonProperty(value = "required", defaultValue = "false")
    val required: Boolean = false
)
