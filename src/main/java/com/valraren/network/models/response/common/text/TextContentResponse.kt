/*
 * Jackson-mapped block of text content that can nest: the infoSections key holds further
 * TextContentResponse entries, so a tree of sections of any depth maps onto content.
 */
package com.valraren.network.models.response.common.text

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.network.models.response.common.cta.simplecta.CallToAction

/**
 * title is the only property without a default. ctas holds a list of simple calls to action, while
 * cta holds a single rich one.
 */
data class TextContentResponse (
    @JsonProperty(value = "title") val title: String?,
    @JsonProperty(value = "icon") val icon: String? = null,
    @JsonProperty(value = "descriptions") val descriptions: List<String>? = null,
    @JsonProperty(value = "id") val id: String? = null,
    @JsonProperty("infoSections") val content: List<TextContentResponse>? = null,
    @JsonProperty(value = "ctas")
    val ctas: List<CallToAction>? = null,
    @JsonProperty(value = "cta")
    val cta: RichCallToAction? = null
)
