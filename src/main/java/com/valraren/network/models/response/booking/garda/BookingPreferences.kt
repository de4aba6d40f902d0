/*
 * Jackson-bound model of the booking preferences content, combining text titles, header images and
 * a list of Item entries.
 */
package com.valraren.network.models.response.booking.garda

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.image.ImageResponse

/**
 * The four titles default to empty strings while both lists default to null; headerImages is read
 * from the singular key headerImage.
 */
data class BookingPreferences(
    @param:JsonProperty("productTitle") val productTitle: String = "",
    @param:JsonProperty("productSubtitle") val productSubtitle: String = "",
    @param:JsonProperty("headerTitle") val headerTitle: String = "",
    @param:JsonProperty("bodyTitle") val bodyTitle: String = "",
    @param:JsonProperty("headerImage") val headerImages: List<ImageResponse>? = null,
    @param:JsonProperty("items") val items: List<Item>? = null
)
