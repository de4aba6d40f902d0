package com.valraren.network.models.response.common.image

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data representing information about the graphic asset
 * @param url The image's url
 * @param orientation The orientation in which to display the image
 * @param type The type of the image
 * @param link A url which the image links to
 */
data class ImageResponse(
    @JsonProperty(value = "url")
    val url: String? = "",
    @JsonProperty(value = "orientation")
    val orientation: String? = null,
    @JsonProperty(value = "type")
    var type: String? = null,
    @JsonProperty(value = "link")
    var link: String? = null
)
