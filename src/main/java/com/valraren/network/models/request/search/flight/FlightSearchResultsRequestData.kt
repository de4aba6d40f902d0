/*
 * Holds a flight results query: route, airport names, departure date and adult count are required,
 * and other options may be left out.
 */
package com.valraren.network.models.request.search.flight

/**
 * isDeepLink is the only non-null field with a default, which is true.
 */
data class FlightSearchResultsRequestData(
    val from: String,
    val to: String,
    val departureAirportNames: String,
    val destinationAirportNames: String,
    val departureDate: String,
    val returnDate: String? = null,
    val isOneWay: Boolean? = null,
    val isFlexible: Boolean? = null,
    val numberOfAdults: Int,
    val numberOfChildren: Int? = null,
    val childrenAges: List<Int>? = null,
    val isDeepLink: Boolean = true,
)
