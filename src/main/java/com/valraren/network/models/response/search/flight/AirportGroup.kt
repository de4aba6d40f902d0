/*
 * Top-level grouping of flight-search airports, where each group holds optional subgroups, which
 * in turn hold Airport lists.
 */
package com.valraren.network.models.response.search.flight

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The groupPriority value falls back to 0 when constructed without one, and subgroups may be null.
 */
data class AirportGroup(
    @JsonProperty("groupId") val groupId: String,
    @JsonProperty("groupName") val groupName: String,
    @JsonProperty("groupPriority") val groupPriority: Int = 0,
    @JsonProperty("subgroups") val subgroups: List<AirportSubGroup>?
)
