package com.valraren.tda.data.models.generic

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * App-side navigational call to action: a title and the target it opens. Stored as JSON with the
 * hotel check-in.
 */
data class CallToAction(
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("target") val target: String? = null
)
