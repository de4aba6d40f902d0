package com.valraren.network.models.response.search.holiday

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The departure airports of the holiday search, grouped. groupIdSupported says whether a whole
 * group can be sent by its id.
 */
data class FlightsFrom(
    @JsonProperty("airportsGroup") val airportsGroup: List<AirportsGroup>? = null,
    @JsonProperty("groupIdSupported") private val groupIdSupported: Boolean? = null
) {
    fun isGroupIdSupported(): Boolean = groupIdSupported == true
}
