/*
 * Models one review entry whose image and text are required, while value and providerCode may be
 * null.
 */
package com.valraren.network.models.response.holidaydetails

import com.fasterxml.jackson.annotation.JsonProperty

data class Review(
    @JsonProperty("image") val image: String,
    @JsonProperty("text") val text: String,
    @JsonProperty("value") val value: Float?,
    @JsonProperty("providerCode") val providerCode: String?
)
