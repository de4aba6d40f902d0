/*
 * One section of an interim screen, with optional title and subtitle text, ruler, list, paragraph
 * and call-to-action blocks.
 */
package com.valraren.network.models.response.interim

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.simplecta.CallToAction

/**
 * Every field is nullable with a null default, so a section may carry any combination of blocks,
 * including none.
 */
data class InterimSection(
    @JsonProperty("title")
    val title: InterimText? = null,
    @JsonProperty("subtitle")
    val subtitle: InterimText? = null,
    @JsonProperty("ruler")
    val ruler: InterimRuler? = null,
    @JsonProperty("list")
    val list: InterimList? = null,
    @JsonProperty("paragraph")
    val paragraph: InterimParagraph? = null,
    @JsonProperty("cta")
    val cta: CallToAction? = null
)
