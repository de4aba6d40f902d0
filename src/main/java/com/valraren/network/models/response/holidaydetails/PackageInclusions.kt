/*
 * Holds the inclusions section of a holiday details response, with each JSON key bound explicitly
 * to its property through Jackson's @JsonProperty.
 */
package com.valraren.network.models.response.holidaydetails

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.search.result.Transfer

/**
 * Lists default to empty and flights to Flights(), but transfers defaults to null, so callers must
 * treat null and empty transfers differently.
 */
data class PackageInclusions(
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("rooms") val rooms: List<Room> = emptyList(),
    @JsonProperty("boardBasis") val boardBasis: List<BoardBasis> = emptyList(),
    @JsonProperty("flights") val flights: Flights = Flights(),
    @JsonProperty("transfers") val transfers: List<Transfer>? = null,
    @JsonProperty("addOnText") val addOnText: String? = null
)
