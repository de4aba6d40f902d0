/*
 * Groups a booking's messages with a timestamp, mapping the JSON keys bookingId, timestamp and
 * messages onto its properties.
 */
package com.valraren.network.models.response.booking.messages

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class MessageOnlineList(

    @JsonProperty("bookingId")
    val bookingId: String,
    @JsonProperty("timestamp")
    val timestamp: Date,
    @JsonProperty("messages")
    val messages: List<MessageOnline>
)
