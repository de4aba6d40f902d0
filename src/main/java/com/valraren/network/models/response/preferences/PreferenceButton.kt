/*
 * Maps one button, and its title, target URL and type string are all non-null.
 */
package com.valraren.network.models.response.preferences

import com.fasterxml.jackson.annotation.JsonProperty

data class PreferenceButton(
    @JsonProperty("title") val title: String,
    @JsonProperty("targetURL") val targetURL: String,
    @JsonProperty("type") val type: String,
)
