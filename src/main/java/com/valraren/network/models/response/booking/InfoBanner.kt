/*
 * Jackson-mapped banner with a title, body text and a required rich call to action.
 */
package com.valraren.network.models.response.booking

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

data class InfoBanner(
    @JsonProperty("title") val title: String,
    @JsonProperty("text") val text: String,
    @JsonProperty("cta") val cta: RichCallToAction,
)
