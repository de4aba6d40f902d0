/*
 * Jackson-bound carousel block: style, title and items are marked required, while subtitle and the
 * view-all cta may be absent and become null.
 */
package com.valraren.network.models.response.destinations.common

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationExcursionCarousel(
    @JsonProperty(required = true, value = "style") val style: String,
    @JsonProperty(required = true, value = "title") val title: String,
    @JsonProperty(value = "subtitle") val subtitle: String?,
    @JsonProperty(required = true, value = "items")
    val items: List<DestinationExcursionCarouselItem>,
    @JsonProperty(value = "cta") val cta: DestinationCtaViewAll?
)
