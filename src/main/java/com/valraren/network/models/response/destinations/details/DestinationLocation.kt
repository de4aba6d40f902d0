/*
 * Holds a named point with latitude and longitude, which Jackson fills from the like-named JSON
 * keys.
 */
package com.valraren.network.models.response.destinations.details

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationLocation(
    @param:JsonProperty("name")
    val name: String,
    @param:JsonProperty("latitude")
    val latitude: Double,
    @param:JsonProperty("longitude")
    val longitude: Double
)
