package com.valraren.network.models.response.search.holiday

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The destination tree of the holiday search. groupIdSupported says whether a whole group can be
 * sent by its id.
 */
data class DestinationsList(
    @JsonProperty("destinationsGroup") val destinationsGroup: List<DestinationsGroup>? = null,
    @JsonProperty("groupIdSupported") private val groupIdSupported: Boolean? = null
) {
    fun isGroupIdSupported(): Boolean = groupIdSupported == true
}
