/*
 * One element of a recommendations list, bound by Jackson property names; imageUrl alone is
 * nullable.
 */
package com.valraren.network.models.response.destinations.common

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationRecomendation(
    @JsonProperty("title") val title: String,
    @JsonProperty("subtitle") val subtitle: String,
    @JsonProperty("target") val target: String,
    @JsonProperty("imageUrl") val imageUrl: String?
)
