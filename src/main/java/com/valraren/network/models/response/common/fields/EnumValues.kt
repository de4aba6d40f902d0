/*
 * Key/value pair read from a JSON response; both strings default to empty.
 */
package com.valraren.network.models.response.common.fields

import com.fasterxml.jackson.annotation.JsonProperty

data class EnumValues(
    @JsonProperty("key")
    val key: String = "",
    @JsonProperty("value")
    val value: String = ""
)
