package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * When and from where a search result's holiday departs; the date is a FORMAT_DATE string.
 */
data class Itinerary(
    @JsonProperty("departureDate") val departureDate: String? = null,
    @JsonProperty("departureAirport") val departureAirport: String? = null
)
