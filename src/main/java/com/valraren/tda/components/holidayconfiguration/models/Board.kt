/*
 * Jackson-bound board option: code and title are required in the JSON, while description,
 * next-price text and the cta flag default to null when absent.
 */
package com.valraren.tda.components.holidayconfiguration.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Board (
    @JsonProperty(required = true, value = "code") val code: String,
    @JsonProperty("description") val description: String? = null,
    @JsonProperty(required = true, value = "title") val title: String,
    @JsonProperty("nextPriceDescription") val nextPriceDescription: String? = null,
    @JsonProperty("cta") val ctaTypeEnabled: Boolean? = null
)
