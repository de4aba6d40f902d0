/*
 * Groups text content under a required key, with an optional title and icon, as one section of
 * booking information.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.text.TextContentResponse

data class InfoSection(
    @JsonProperty("key")
    val key: String,
    @JsonProperty("content")
    val content: List<TextContentResponse>,
    @JsonProperty("title")
    val title: String? = null,
    @JsonProperty("icon")
    val icon: String? = null,
)
