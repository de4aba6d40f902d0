/*
 * One entry of the excursion carousel's items list; name, target and imageUrl are marked required
 * for Jackson, and only subtitle is nullable.
 */
package com.valraren.network.models.response.destinations.common

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationExcursionCarouselItem(
    @JsonProperty(required = true, value = "name") val name: String,
    @JsonProperty(value = "subtitle") val subtitle: String?,
    @JsonProperty(required = true, value = "target") val target: String,
    @JsonProperty(required = true, value = "imageUrl") val imageUrl: String
)
