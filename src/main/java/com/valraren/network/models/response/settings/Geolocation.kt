/*
 * Holds the geolocation switch read from isActive, which may be null.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

data class Geolocation(
    @JsonProperty("isActive")
    var isActive: Boolean?
)
