/*
 * Jackson model of a filter that holds a list of MultiSelectItem entries with a template, an order
 * and an optional inline flag.
 */
package com.valraren.network.models.response.common.filters

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property except inline is marked required and has no default.
 */
data class MultiSelect(
    @JsonProperty(value = "id", required = true)
    val id: String,

    @JsonProperty(value = "title", required = true)
    val title: String,

    @JsonProperty(value = "items", required = true)
    val items: List<MultiSelectItem>,

    @JsonProperty(value = "template", required = true)
    val template: Template,

    @JsonProperty(value = "order", required = true)
    val order: Int,

    @JsonProperty("inline")
    val inline: Boolean?
)
