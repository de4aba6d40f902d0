/*
 * Titled recommendations block whose title and recommendationList are both marked required,
 * holding DestinationRecomendation entries.
 */
package com.valraren.network.models.response.destinations.common

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationRecommendations(
    @JsonProperty(required = true, value = "title") val title: String,
    @JsonProperty(required = true, value = "recommendationList")
    val recommendationList: List<DestinationRecomendation>
)
