package com.valraren.network.models.response.search.recent

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A recent flight search of the signed-in user (MBaaS recent searches call). Room also reads the
 * stored recent-search rows back into this class, so the fields match those columns. Dates are
 * FORMAT_DATE strings and timestamp a FORMAT_ZONE_TIMESTAMP string.
 */
data class FlightRecentSearch(
    @JsonProperty("searchId") val searchId: String = "",
    @JsonProperty("timestamp") val timestamp: String = "",
    @JsonProperty("departureDate") val departureDate: String = "",
    @JsonProperty("returnDate") val returnDate: String? = null,
    @JsonProperty("departureAirportCode") val departureAirportCode: String = "",
    @JsonProperty("departureAirportName") val departureAirportName: String = "",
    @JsonProperty("destinationAirportCode") val destinationAirportCode: String = "",
    @JsonProperty("destinationAirportName") val destinationAirportName: String = "",
    @JsonProperty("flexible") val flexible: Int? = null,
    @JsonProperty("numberOfAdults") val numberOfAdults: Int = 0,
    @JsonProperty("numberOfChildren") val numberOfChildren: Int? = null,
    @JsonProperty("childrenAges") val childrenAges: List<Int>? = null
)
