/*
 * Carousel payload with a mutable image list, left null when the images key is absent.
 */
package com.valraren.network.models.response.booking

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.image.ImageResponse

data class CarouselResponse(
    @JsonProperty("images")
    var images: List<ImageResponse>? = null
)
