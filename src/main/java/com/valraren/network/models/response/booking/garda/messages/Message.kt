/*
 * Jackson response model holding timestamped message items together with their images.
 */
package com.valraren.network.models.response.booking.garda.messages

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.image.ImageResponse

/**
 * The JSON key messageList fills messageItems; either list may be null, so callers handle null as
 * well as empty.
 */
data class Message(
    @JsonProperty("messageList") val messageItems: List<MessageItem>?,
    @JsonProperty("images") val images: List<ImageResponse>?,
)
