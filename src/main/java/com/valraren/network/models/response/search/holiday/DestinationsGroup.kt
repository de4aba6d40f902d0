package com.valraren.network.models.response.search.holiday

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A destination (country, region, resort...) of the holiday search, with its nested destinations.
 */
data class DestinationsGroup(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("name") val name: String = "",
    @JsonProperty("type") val type: String? = null,
    @JsonProperty("available") val available: Boolean = true,
    @JsonProperty("destinationsGroupItems") val destinationsGroupItems: List<DestinationsGroup>? = null
)
