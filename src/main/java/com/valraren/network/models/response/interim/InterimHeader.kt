/*
 * Holds an interim screen's header as read by Jackson: optional title, subtitle and image.
 */
package com.valraren.network.models.response.interim

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Properties are var, so they can be reassigned after parsing.
 */
data class InterimHeader(
    @JsonProperty("title")
    var title: String? = null,
    @JsonProperty("subtitle")
    var subtitle: String? = null,
    @JsonProperty("image")
    var image: InterimImage? = null
)
