/*
 * Describes one board option by its code and title, with an optional description, next-price text
 * and call-to-action.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * code and title have no defaults, are non-null and are marked required, so they must always be
 * supplied. The other fields default to null.
 */
data class Board(

    @JsonProperty(value = "code", required = true)
    val code: String,

    @JsonProperty(value = "description", required = false)
    val description: String? = null,

    @JsonProperty(value = "title", required = true)
    val title: String,

    @JsonProperty(value = "nextPriceDescription", required = false)
    val nextPriceDescription: String? = null,

    @JsonProperty(value = "cta", required = false)
    val cta: CTAType? = null

)
