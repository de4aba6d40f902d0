/*
 * Describes the sites-of-interest section. Title, body text and recommendations are declared
 * required and non-nullable, so callers can read them without null checks. Only the excursions
 * carousel may be missing, in which case it is null.
 */
package com.valraren.network.models.response.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.GenericContent
import com.valraren.network.models.response.destinations.common.DestinationExcursionCarousel
import com.valraren.network.models.response.destinations.common.DestinationRecommendations

data class DestinationSitesOfInterest(
    @JsonProperty(value = "title", required = true)
    val title: String,
    @JsonProperty(value = "text", required = true)
    val text: GenericContent,
    @JsonProperty(value = "excursions")
    val excursions: DestinationExcursionCarousel?,
    @JsonProperty(value = "recommendations", required = true)
    val recommendations: DestinationRecommendations,
)
