/*
 * Pickup point and time for an excursion order, as Jackson reads it from JSON.
 */
package com.valraren.network.models.response.excursions.order

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Only place and dateTime are required; type and name default to null. dateTime follows the same
 * zone-less pattern as other order timestamps.
 */
data class Pickup(
    @JsonProperty("type") val type: String? = null,
    @JsonProperty("name") val name: String? = null,
    @JsonProperty(value = "place", required = true) val place: String,
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @JsonProperty(value = "dateTime", required = true) val dateTime: Date
)
