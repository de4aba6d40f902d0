/*
 * Describes one transfer option read from JSON, with a required title and type.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * description has no default, so Kotlin callers must pass it, even as null.
 */
data class Transfer(
    @JsonProperty("title", required = true)
    val title: String,
    @JsonProperty("type", required = true)
    val type: String,
    @JsonProperty("description")
    val description: String?,
    @JsonProperty("direction")
    val direction: List<String>? = null,
    @JsonProperty("cta")
    val cta: CTAType? = null
)
