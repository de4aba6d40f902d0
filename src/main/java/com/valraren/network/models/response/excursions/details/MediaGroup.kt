/*
 * Collects image responses and media entries for one detail view.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.image.ImageResponse

/**
 * Either list may be left out and defaults to null rather than an empty list, so callers must
 * handle null.
 */
data class MediaGroup(
    @JsonProperty("images")
    val images: List<ImageResponse>? = null,
    @JsonProperty("media")
    val media: List<Media>? = null
)
