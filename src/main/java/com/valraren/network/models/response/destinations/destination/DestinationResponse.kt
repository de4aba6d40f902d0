/*
 * Top-level destination payload: id, name, cover image URL and the tabs object, all declared
 * required and non-nullable, so each is present once mapped.
 */
package com.valraren.network.models.response.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationResponse(
    @JsonProperty(value = "id", required = true)
    val id: String,
    @JsonProperty(value = "name", required = true)
    val name: String,
    @JsonProperty(value = "coverImageUrl", required = true)
    val coverImageUrl: String,
    @JsonProperty(value = "tabs", required = true)
    val tabs: DestinationTabs
)
