/*
 * Jackson-mapped response model for a pickup group: a type, its display title and a list of items
 * the client can choose from.
 */
package com.valraren.network.models.response.common.pickup

import com.fasterxml.jackson.annotation.JsonProperty

data class Pickup(
    @JsonProperty(required = true, value = "type") val type: String = "",
    @JsonProperty(required = true, value = "typeTitle") val typeTitle: String = "",
    @JsonProperty(required = true, value = "items") val items: List<Item> = listOf()
) {

    /**
     * One pickup entry with an id and a name. Latitude and longitude are nullable and not marked
     * required, so an entry may arrive without a position.
     */
    data class Item(
        @JsonProperty(required = true, value = "id") val id: String = "",
        @JsonProperty(required = true, value = "name") val name: String = "",
        @JsonProperty(value = "latitude") val latitude: Float? = null,
        @JsonProperty(value = "longitude") val longitude: Float? = null
    )
}
