package com.valraren.network.models.response.search.recent

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A recent holiday search of the signed-in user (MBaaS recent searches call). Dates are FORMAT_DATE
 * strings and timestamp a FORMAT_ZONE_TIMESTAMP string.
 */
data class HolidayRecentSearch(
    @JsonProperty("searchId") val searchId: String = "",
    @JsonProperty("timestamp") val timestamp: String = "",
    @JsonProperty("departureAirports") val departureAirports: List<Location>? = null,
    @JsonProperty("destinations") val destinations: List<Location>? = null,
    @JsonProperty("departureDate") val departureDate: String? = null,
    @JsonProperty("returnDate") val returnDate: String? = null,
    @JsonProperty("flexibility") val flexibility: HolidayRecentSearchFlexibility? = null,
    @JsonProperty("duration") val duration: HolidayRecentSearchDuration? = null,
    @JsonProperty("numberOfAdults") val numberOfAdults: Int = 0,
    @JsonProperty("childrenAges") val childrenAges: List<Int>? = null
) {
    /**
     * An airport or destination of the search, by code and name.
     */
    data class Location(
        @JsonProperty("code") val code: String = "",
        @JsonProperty("name") val name: String = ""
    )
}
