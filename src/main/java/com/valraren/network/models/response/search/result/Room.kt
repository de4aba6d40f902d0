package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A room of a search result's accommodation, with its optional urgency message.
 */
data class Room(
    @JsonProperty("roomType") val roomType: String? = null,
    @JsonProperty("urgencyMessage") val urgencyMessage: String? = null,
    @JsonProperty("urgencyMessageToolTip") val urgencyMessageToolTip: String? = null
)
