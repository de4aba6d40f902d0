/*
 * Jackson-bound airport entry listed inside AirportSubGroup.airports, carrying display name,
 * country and availability for flight search.
 */
package com.valraren.network.models.response.search.flight

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Priority, id and synonym are nullable, while the other four properties are non-null Kotlin types
 * without defaults.
 */
data class Airport(
    @JsonProperty("priority") val priority: Int?,
    @JsonProperty("id") val id: String?,
    @JsonProperty("name") val name: String,
    @JsonProperty("synonym") val synonym: String?,
    @JsonProperty("available") val available: Boolean,
    @JsonProperty("countryCode") val countryCode: String,
    @JsonProperty("countryName") val countryName: String
)
