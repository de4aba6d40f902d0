/*
 * Groups message sections under one parsed timestamp.
 */
package com.valraren.network.models.response.booking.garda.messages

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * The timestamp text must match the pattern exactly, with no zone or fraction, and is read in the
 * mapper's default zone.
 */
data class MessageItem(
    @JsonProperty("timestamp")
    @JsonFormat(
        pattern = "yyyy-MM-dd'T'HH:mm:ss",
        shape = JsonFormat.Shape.STRING
    )
    val timestamp: Date?,

    @JsonProperty("messages")
    val messages: List<MessageSection>?
)
