/*
 * Pairs a non-null title with optional body content; the JSON key "text" is bound to the
 * contentText property.
 */
package com.valraren.network.models.response.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.GenericContentWithTextArray

data class DestinationContent(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("text")
    val contentText: GenericContentWithTextArray?,
)
