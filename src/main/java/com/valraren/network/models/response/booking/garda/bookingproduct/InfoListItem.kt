/*
 * Carries one entry of a booking info list: a required title plus optional order, key, type,
 * values and date.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

import java.util.Date

/**
 * The JSON key "value" fills the values list.
 */
class InfoListItem(
    @JsonProperty("order")
    val order: Int = 0,
    @JsonProperty("key")
    val key: String? = null,
    @JsonProperty("type")
    val type: String? = null,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("value")
    val values: List<String?>? = null,
    @JsonProperty("date")
    val date: Date? = null,
)
