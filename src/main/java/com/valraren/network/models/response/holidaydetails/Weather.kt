package com.valraren.network.models.response.holidaydetails

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Groups monthly average temperatures under a title and a single unit string, with optional
 * location and icon.
 */
data class Weather(
    @JsonProperty("title") val title: String,
    @JsonProperty("unit") val unit: String,
    @JsonProperty("monthlyAverage") val monthlyAverage: List<WeatherMonthlyAverage>,
    @JsonProperty("location") val location: String?,
    @JsonProperty("icon") val icon: String?
)
