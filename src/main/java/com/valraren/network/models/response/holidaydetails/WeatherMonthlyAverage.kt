package com.valraren.network.models.response.holidaydetails

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One month's average temperature, held as a whole number alongside the month's code and display
 * name.
 */
data class WeatherMonthlyAverage(
    @JsonProperty("monthCode") val monthCode: String,
    @JsonProperty("monthName") val monthName: String,
    @JsonProperty("averageTemp") val averageTemp: Int
)
