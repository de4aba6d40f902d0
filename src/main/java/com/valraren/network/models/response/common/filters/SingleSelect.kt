/*
 * Describes one single-select filter as read from JSON by Jackson: its id, title, display order,
 * list of options and the Template used to render it.
 */
package com.valraren.network.models.response.common.filters

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every key except inline is marked required, and only inline is nullable.
 */
data class SingleSelect(
    @JsonProperty(required = true, value = "id")
    val id: String,
    @JsonProperty(required = true, value = "title")
    val title: String,
    @JsonProperty(required = true, value = "items")
    val items: List<SingleSelectItem>,
    @JsonProperty(required = true, value = "template")
    val template: Template,
    @JsonProperty(required = true, value = "order")
    val order: Int,
    @JsonProperty(value = "inline")
    val inline: Boolean?
)
