/*
 * Maps one linked entry: title and targetURL are non-null, but iconURL may be null.
 */
package com.valraren.network.models.response.preferences

import com.fasterxml.jackson.annotation.JsonProperty

data class Item(
    @JsonProperty("title") val title: String,
    @JsonProperty("targetURL") val targetURL: String,
    @JsonProperty("iconURL") val iconURL: String?,
)
