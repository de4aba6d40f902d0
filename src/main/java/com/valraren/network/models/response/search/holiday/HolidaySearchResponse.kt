package com.valraren.network.models.response.search.holiday

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.tda.data.models.search.holiday.DurationOption
import java.util.Date

/**
 * The holiday search form data of a market (Node holiday search call): where from, where to,
 * departure dates, durations and the date range the date picker allows. Cached whole as JSON.
 */
data class HolidaySearchResponse(
    @JsonProperty("flightsFrom") val flightsFrom: FlightsFrom? = null,
    @JsonProperty("destinationsList") val destinationsList: DestinationsList? = null,
    @JsonProperty("destinationSearchList") val destinationSearchList: List<DestinationSearch>? = null,
    @JsonProperty("departureDates") val departureDates: List<String>? = null,
    @JsonProperty("durations") val durations: List<DurationOption>? = null,
    @JsonProperty("startDate") val startDate: Date? = null,
    @JsonProperty("endDate") val endDate: Date? = null
)
