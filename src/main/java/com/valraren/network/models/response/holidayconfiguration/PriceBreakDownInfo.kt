/*
 * Carries the text, the legal images and, when the link key is present, a link shown with a price
 * breakdown.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

data class PriceBreakDownInfo(
    @JsonProperty(required = true, value = "text") val text: String?,
    @JsonProperty(value = "link") val link: PriceBreakDownInfoLink? = null,
    @JsonProperty(required = true, value = "legalImages") val legalImages: List<LegalImage>
)
