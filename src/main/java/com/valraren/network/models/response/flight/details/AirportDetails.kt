/*
 * An airport model in which code and name are required, while location may be absent or null.
 */
package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

data class AirportDetails(
    @JsonProperty(value = "code", required = true)
    val code: String,
    @JsonProperty(value = "name", required = true)
    val name: String,
    @JsonProperty("location")
    val location: Geolocation?,
)
