package com.valraren.network.models.response.search.holiday.config.results

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.search.holiday.config.HolidaySearchConfiguration

/**
 * A market's holiday search configuration (Node call): the search form rules and the results
 * settings.
 */
data class HolidaySearchConfigurationResponse(
    @JsonProperty("searchResponse") val searchResponse: HolidaySearchConfiguration? = null,
    @JsonProperty("resultsResponse") val resultsResponse: HolidaySearchResultsConfiguration? = null
)
