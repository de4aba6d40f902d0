/*
 * Wraps the nullable searchResults object of a flight search reply.
 */
package com.valraren.network.models.response.search.flight

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightSearchResultsResponse(
    @JsonProperty("searchResults")
    val searchResults: SearchResults?
)
