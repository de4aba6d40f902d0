/*
 * A single dashboard tile whose icon, name and target are all non-null strings.
 */
package com.valraren.network.models.response.tripdashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class TileResponse(
    @JsonProperty("icon") val icon: String,
    @JsonProperty("name") val name: String,
    @JsonProperty("target") val target: String
)
