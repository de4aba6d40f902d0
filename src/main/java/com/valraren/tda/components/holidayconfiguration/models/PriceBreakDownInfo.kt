/*
 * Holds explanatory text, an optional link and legal images that go with a price breakdown.
 */
package com.valraren.tda.components.holidayconfiguration.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * legalImages must be present, while link may be omitted and then defaults to null.
 */
data class PriceBreakDownInfo(
    @JsonProperty("text", required = true) val text: String?,
    @JsonProperty("link") val link: PriceBreakDownInfoLink? = null,
    @JsonProperty("legalImages", required = true) val legalImages: List<LegalImage>
)
