/*
 * Describes one room option in a holiday details response, with its type identifiers, optional
 * media, description and feature list.
 */
package com.valraren.network.models.response.holidaydetails

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.search.result.Multimedia

data class Room(
    @JsonProperty("roomTypeId") val roomTypeId: String,
    @JsonProperty("roomType") val roomType: String,
    @JsonProperty("multimedia") val multimedia: Multimedia? = null,
    @JsonProperty("description") val description: String? = null,
    @JsonProperty("features") val features: List<String>? = null,
    @JsonProperty("included") val isIncluded: Boolean = false
)
