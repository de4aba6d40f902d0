/*
 * Jackson-mapped titled list of text lines.
 */
package com.valraren.network.models.response.common.text

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * textFormat falls back to plain and items to an empty list when the response leaves them out.
 */
data class TextItems(
    @JsonProperty(value = "title") val title: String? = null,
    @JsonProperty(value = "textFormat") val textFormat: String = "plain",
    @JsonProperty(value = "items") val items: List<String> = listOf()
)
