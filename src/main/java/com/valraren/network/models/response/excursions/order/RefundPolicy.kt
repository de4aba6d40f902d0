/*
 * One refund rule of an order, read by Jackson from JSON.
 */
package com.valraren.network.models.response.excursions.order

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * All three fields are required. untilDate is parsed with the zone-less year-month-day T
 * hours:minutes:seconds pattern, while type and value stay uninterpreted.
 */
data class RefundPolicy(
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @JsonProperty(value = "untilDate", required = true) val untilDate: Date,
    @JsonProperty(value = "type", required = true) val type: String,
    @JsonProperty(value = "value", required = true) val value: Int
)
