/*
 * Holds one booked excursion order as Jackson reads it from JSON, turning the booking timestamp
 * string into a Date.
 */
package com.valraren.network.models.response.excursions.order

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * bookingDate must be a string laid out as year-month-day, a literal T, then
 * hours:minutes:seconds, with no zone, so the mapper's default zone applies. The JvmName keeps the
 * Java getter named getIsCancelable. Status is the only mutable field, and refundPolicies is the
 * only optional one, left null when absent.
 */
data class Order(
    @JsonProperty(value = "reservationCode", required = true) val reservationCode: String,
    @JsonProperty(value = "uuid", required = true) val uuid: String,
    @get:JvmName("getIsCancelable")
    @JsonProperty(value = "isCancelable", required = true) val isCancelable: Boolean,
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @JsonProperty(value = "bookingDate", required = true) val bookingDate: Date,
    @JsonProperty(value = "status", required = true) var status: String,
    @JsonProperty(value = "customer", required = true) val customer: Customer,
    @JsonProperty(value = "price", required = true) val price: Double,
    @JsonProperty(value = "refundPolicies", required = false) val refundPolicies: List<RefundPolicy>? = null,
    @JsonProperty(value = "orderItems", required = true) val orderItems: List<String>
)
