/*
 * Styled text line carrying an Int priority; items use lists of these for their sub-headings and
 * detail info.
 */
package com.valraren.network.models.response.itinerary

import com.fasterxml.jackson.annotation.JsonProperty

data class ItineraryPrioritizedProperty (
    @JsonProperty(value = "priority", required = true)
    val priority: Int,
    @JsonProperty(value = "textColor", required = true)
    val textColor: String,
    @JsonProperty(value = "backgroundColor", required = true)
    val backgroundColor: String ,
    @JsonProperty(value = "text", required = true)
    val text: String

)
