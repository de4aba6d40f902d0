/*
 * Describes the content of one destination tab, which can combine several optional blocks: a
 * description, sections, a list of content entries and an excursion carousel.
 */
package com.valraren.network.models.response.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.GenericContent
import com.valraren.network.models.response.destinations.common.DestinationExcursionCarousel

/**
 * Only title lacks a default; every other property defaults to null, so a tab can carry any subset
 * of blocks. The banner, header and footerBanner share the DestinationBanner shape.
 */
data class DestinationTabContent(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("description")
    val description: GenericContent? = null,
    @JsonProperty("banner")
    val banner: DestinationBanner? = null,
    @JsonProperty("sections")
    val sections: DestinationSections? = null,
    @JsonProperty("header")
    val header: DestinationBanner? = null,
    @JsonProperty("contents")
    val contents: List<com.valraren.network.models.response.destinations.destination.DestinationContent>? = null,
    @JsonProperty("footerBanner")
    val footerBanner: DestinationBanner? = null,
    @JsonProperty("excursions")
    val excursions: DestinationExcursionCarousel? = null
)
