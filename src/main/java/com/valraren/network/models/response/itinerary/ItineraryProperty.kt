/*
 * Styled text with text and background colors; all three are required in JSON, yet each defaults
 * to an empty string in Kotlin.
 */
package com.valraren.network.models.response.itinerary

import com.fasterxml.jackson.annotation.JsonProperty

data class ItineraryProperty (
    @JsonProperty(value = "textColor", required = true)
    val textColor: String = "",
    @JsonProperty(value = "backgroundColor", required = true)
    val backgroundColor: String = "",
    @JsonProperty(value = "text", required = true)
    val text: String = ""
)
