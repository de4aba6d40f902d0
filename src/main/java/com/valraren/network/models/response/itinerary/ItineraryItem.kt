/*
 * One itinerary entry: a required heading, priority and background color, plus an optional icon,
 * call to action, sub-headings and detail lines.
 */
package com.valraren.network.models.response.itinerary

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

/**
 * No parameter has a default, so Kotlin code must pass every field, including null for the
 * optional ones.
 */
data class ItineraryItem(
    @JsonProperty(value = "priority", required = true)
    val priority: Int,

    @JsonProperty(value = "backgroundColor", required = true)
    val backgroundColor:  String ,

    @JsonProperty("target")
    val target: RichCallToAction?,

    @JsonProperty("iconURL")
    val iconURL: String?,

    @JsonProperty(value = "heading", required = true)
    val heading: ItineraryProperty,

    @JsonProperty("subHeadings")
    val subHeadings: List<ItineraryPrioritizedProperty>?,

    @JsonProperty("detailInfo")
    val detailInfo: List<ItineraryPrioritizedProperty>?
)
