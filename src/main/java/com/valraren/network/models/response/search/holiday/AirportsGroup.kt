package com.valraren.network.models.response.search.holiday

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A group of departure airports (e.g. a region), selectable as a whole by its id.
 */
data class AirportsGroup(
    @JsonProperty("id") val id: String? = null,
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("airports") val airports: List<Airport>? = null
)
