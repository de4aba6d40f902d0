/*
 * Holds one journey's departure and arrival timing as read from a holiday configuration response.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Dates and times stay strings, with display values and ISO dates kept side by side; all six are
 * required keys, while overlapDay and duration are null when the payload omits them.
 */
data class Schedule(
    @JsonProperty(required = true, value = "departureDate")
    val departureDate: String,

    @JsonProperty(required = true, value = "departureTime")
    val departureTime: String,

    @JsonProperty(required = true, value = "arrivalDate")
    val arrivalDate: String,

    @JsonProperty(required = true, value = "arrivalTime")
    val arrivalTime: String,

    @JsonProperty(required = true, value = "isoDepartureDate")
    val isoDepartureDate: String,

    @JsonProperty(required = true, value = "isoArrivalDate")
    val isoArrivalDate: String,

    @JsonProperty("overlapDay")
    val overlapDay: Boolean? = null,

    @JsonProperty("duration")
    val duration: String? = null,

    )
