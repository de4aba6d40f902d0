/*
 * Jackson-mapped brochure block with a title, copy text and an optional call to action.
 */
package com.valraren.network.models.response.booking.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.simplecta.CallToAction

/**
 * title and copy default to empty strings rather than null, while cta defaults to null.
 */
data class BrochureResponse (
    @JsonProperty("title") var title: String = "",
    @JsonProperty("copy") var copy: String = "",
    @JsonProperty("cta") var cta: CallToAction? = null,
)
