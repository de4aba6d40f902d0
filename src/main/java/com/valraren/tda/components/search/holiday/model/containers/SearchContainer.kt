/*
 * Holds the inputs a holiday search form draws on: FlightsFrom data, destination groups and
 * searches, departure date strings, duration options and a start and end Date.
 */
package com.valraren.tda.components.search.holiday.model.containers

import com.valraren.network.models.response.search.holiday.DestinationSearch
import com.valraren.network.models.response.search.holiday.DestinationsGroup
import com.valraren.network.models.response.search.holiday.FlightsFrom
import com.valraren.tda.data.models.search.holiday.DurationOption
import java.util.Date

/**
 * Every field is nullable and defaults to null, so any subset can be filled; copy() changes single
 * fields.
 */
data class SearchContainer(
    val flightsFrom: FlightsFrom? = null,
    val destinationsGroup: List<DestinationsGroup>? = null,
    val destinationSearch: List<DestinationSearch>? = null,
    val departureDates: List<String>? = null,
    val durations: List<DurationOption>? = null,
    val startDate: Date? = null,
    val endDate: Date? = null
)
