package com.valraren.network.models.response.search.holiday

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A departure airport of the holiday search. distance (miles from the user) is sent only for
 * nearby-airport searches; an unavailable airport is shown but cannot be picked.
 */
data class Airport(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("name") val name: String = "",
    @JsonProperty("synonym") val synonym: String? = null,
    @JsonProperty("countryName") val countryName: String? = null,
    @JsonProperty("available") val available: Boolean = true,
    @JsonProperty("distance") val distance: Double? = null
)
