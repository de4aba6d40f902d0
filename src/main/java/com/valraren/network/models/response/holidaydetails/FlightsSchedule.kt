package com.valraren.network.models.response.holidaydetails

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * When a package flight departs; the date is a FORMAT_DATE string and may be absent.
 */
data class FlightsSchedule(
    @JsonProperty("departureDate") val departureDate: String? = null
)
