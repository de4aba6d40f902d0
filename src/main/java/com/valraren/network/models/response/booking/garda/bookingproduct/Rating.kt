/*
 * Rating read from JSON: value is a non-null Float, while category, reviewCount and image may be
 * null.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

data class Rating(
    @JsonProperty("category") val category: String?,
    @JsonProperty("value") val value: Float,
    @JsonProperty("reviewCount") val reviewCount: Int?,
    @JsonProperty("image") val image: String?
)
