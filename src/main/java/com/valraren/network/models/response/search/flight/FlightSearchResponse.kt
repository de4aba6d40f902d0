package com.valraren.network.models.response.search.flight

import com.fasterxml.jackson.annotation.JsonProperty

/*
* Flight Search Locations
 */
data class FlightSearchResponse(

    @JsonProperty("flightsFrom")
    val flightFrom: List<AirportGroup>? = null,

    @JsonProperty("flightsTo")
    val flightTo: List<AirportGroup>? = null,

    @JsonProperty("departureDates")
    val departureDates: List<String>? = null,

    @JsonProperty("returnDates")
    val returnDates: List<String>? = null,

    @JsonProperty("startDate")
    val startDateRange: String? = null,

    @JsonProperty("endDate")
    val endDateRange: String? = null
)
