/*
 * Middle level between AirportGroup and Airport, naming a subgroup and listing its airports.
 */
package com.valraren.network.models.response.search.flight

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The subgroupPriority value falls back to 0 when not given, while airports is a non-null list
 * that may still be empty.
 */
data class AirportSubGroup(
    @JsonProperty("subgroupId") val subgroupId: String,
    @JsonProperty("subgroupName") val subgroupName: String,
    @JsonProperty("subgroupPriority") val subgroupPriority: Int = 0,
    @JsonProperty("airports") val airports: List<Airport>
)
