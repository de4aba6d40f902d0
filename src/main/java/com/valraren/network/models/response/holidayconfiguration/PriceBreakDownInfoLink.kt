/*
 * Pairs a link's display text with its target, both read from required JSON string fields.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

data class PriceBreakDownInfoLink(
    @JsonProperty(required = true, value = "text") val text: String,
    @JsonProperty(required = true, value = "link") val link: String
)
