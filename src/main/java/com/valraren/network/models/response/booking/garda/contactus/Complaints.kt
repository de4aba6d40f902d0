/*
 * Carries a complaints section with a title and text that are never null, plus optional links and
 * a rich call-to-action list, read by Jackson from the annotated keys.
 */
package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

data class Complaints(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("text")
    val text: String,
    @JsonProperty("links")
    val links: Link?,
    @JsonProperty("ctas")
    val ctas: List<RichCallToAction>?,
)
