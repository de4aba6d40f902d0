/*
 * Holds a promotional block mapped from JSON by Jackson; only text is non-nullable, while title,
 * target and the optional call to action may be null.
 */
package com.valraren.network.models.response.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.simplecta.CallToAction

data class DestinationBanner(
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("text")
    val text: String,
    @JsonProperty("target")
    val target: String?,
    @JsonProperty("cta")
    val cta: CallToAction?
)
