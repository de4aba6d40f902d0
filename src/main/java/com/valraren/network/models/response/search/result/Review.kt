package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A review score of an accommodation from one provider, mapped one to one into the app's Review.
 */
data class Review(
    @JsonProperty("providerCode") val providerCode: String? = null,
    @JsonProperty("providerName") val providerName: String? = null,
    @JsonProperty("scaleMin") val scaleMin: Int? = null,
    @JsonProperty("scaleMax") val scaleMax: Int? = null,
    @JsonProperty("value") val value: Float? = null,
    @JsonProperty("reviewCount") val reviewCount: Int? = null,
    @JsonProperty("reviewLink") val reviewLink: String? = null,
    @JsonProperty("image") val image: String? = null,
    @JsonProperty("text") val text: String? = null
)
