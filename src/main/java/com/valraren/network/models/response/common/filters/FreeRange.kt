/*
 * Numeric range filter read by Jackson, with float min and max bounds, a template and an order.
 */
package com.valraren.network.models.response.common.filters

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Most properties are marked required and have no Kotlin default; steps and inline are nullable
 * but also have no default.
 */
data class FreeRange(
    @JsonProperty(value = "id", required = true)
    val id: String,

    @JsonProperty(value = "title", required = true)
    val title: String,

    @JsonProperty(value = "min", required = true)
    val min: Float,

    @JsonProperty(value = "max", required = true)
    val max: Float,

    @JsonProperty(value = "restricted", required = true)
    val restricted: String,

    @JsonProperty(value = "template", required = true)
    val template: Template,

    @JsonProperty("steps")
    val steps: Float?,

    @JsonProperty(value = "order", required = true)
    val order: Int,

    @JsonProperty("inline")
    val inline: Boolean?
)
