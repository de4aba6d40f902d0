/*
 * Holds a coordinate pair in which Jackson requires both latitude and longitude, read as Double
 * values.
 */
package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

data class Geolocation(
    @JsonProperty(value = "latitude", required = true)
    val latitude: Double,
    @JsonProperty(value = "longitude", required = true)
    val longitude: Double
)
