package com.valraren.network.models.response.excursions.order

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * The booked excursion of an order: what it is, where and when, the tickets bought, the chosen
 * options and guide language, and whom to contact. As in Order, the date carries no zone offset.
 */
data class ExcursionActivity(
    @JsonProperty(value = "title") val title: String? = null,
    @JsonProperty(value = "image") val image: String? = null,
    @JsonProperty(value = "location") val location: String? = null,
    @JsonProperty(value = "category") val category: List<String> = emptyList(),
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @JsonProperty(value = "activityDateTime") val activityDateTime: Date? = null,
    @JsonProperty(value = "tickets") val tickets: List<Ticket> = emptyList(),
    @JsonProperty(value = "selectedOptions") val selectedOptions: List<String>? = null,
    @JsonProperty(value = "language") val language: String? = null,
    @JsonProperty(value = "features") val features: List<String>? = null,
    @JsonProperty(value = "support") val support: Support = Support()
)
