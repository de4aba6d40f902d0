package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

/**
 * This class represents json model for emergency data that comes from garda.
 */
data class Emergency(
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("body")
    val body: String?,
    @JsonProperty("ctas")
    val ctas: List<RichCallToAction>?,
)
