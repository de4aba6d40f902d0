/*
 * Jackson-mapped sort choice made of an id and a display name.
 */
package com.valraren.network.models.response.common.sort

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key isDefault binds to the property default; null means the flag was absent, which
 * differs from false.
 */
data class SortOption(
    @JsonProperty(value = "isDefault")
    val default: Boolean? = null,
    @JsonProperty(value = "id")
    val id: String = "",
    @JsonProperty(value = "name")
    val name: String = ""
)
