package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.image.ImageResponse

/**
 * The images (and video links, by type) of an accommodation, room or concept; absent items stay
 * null.
 */
data class Multimedia(
    @JsonProperty("items") val items: List<ImageResponse>? = null
)
