/*
 * Describes one departure-to-arrival leg read from JSON, keeping every date and time as a plain
 * string rather than a parsed type.
 */
package com.valraren.tda.components.holidayconfiguration.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Six fields are marked required, covering display date and time pairs plus the ISO-form dates;
 * overlapDay and duration may be absent and then stay null, so callers must handle null.
 */
data class Schedule(
    @JsonProperty(value = "departureDate", required = true)
    val departureDate: String,

    @JsonProperty(value = "departureTime", required = true)
    val departureTime: String,

    @JsonProperty(value = "arrivalDate", required = true)
    val arrivalDate: String,

    @JsonProperty(value = "arrivalTime", required = true)
    val arrivalTime: String,

    @JsonProperty(value = "isoDepartureDate", required = true)
    val isoDepartureDate: String,

    @JsonProperty(value = "isoArrivalDate", required = true)
    val isoArrivalDate: String,

    @JsonProperty("overlapDay")
    val overlapDay: Boolean? = null,

    @JsonProperty("duration")
    val duration: String? = null
)
