/*
 * Holds one message of a booking as read from JSON, with each @JsonProperty tying a JSON key to
 * the constructor property of the same name.
 */
package com.valraren.network.models.response.booking.messages

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Only author, category, subject and contentType are nullable with null defaults, so only they may
 * be omitted when constructing; every other property must be given.
 */
data class MessageOnline(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("timestamp")
    val timestamp: Date,
    @JsonProperty("channel")
    val channel: String,
    @JsonProperty("author")
    val author: String? = null,
    @JsonProperty("type")
    val type: String,
    @JsonProperty("alert")
    val alert: Boolean,
    @JsonProperty("category")
    val category: String? = null,
    @JsonProperty("deliveryStatus")
    val deliveryStatus: String,
    @JsonProperty("sentDispatchId")
    val sentDispatchId: Int,
    @JsonProperty("subject")
    val subject: String? = null,
    @JsonProperty("contentType")
    val contentType: String? = null,
    @JsonProperty("body")
    val body: String

)
