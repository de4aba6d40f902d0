/*
 * Holds one carrier entry from the settings payload, read by Jackson.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key 3rdParty maps to thirdParty because a Kotlin name cannot start with a digit; it is
 * the only field without a null default.
 */
data class FlightCarrier(
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("code") val code: String? = null,
    @JsonProperty("feature") val feature: List<String>? = null,
    @JsonProperty("market") val market: List<String>? = null,
    @JsonProperty("3rdParty") val thirdParty: Boolean
)
