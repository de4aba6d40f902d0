/*
 * Average temperature range for a month, used by MonthClimate.
 */
package com.valraren.network.models.response.booking.garda.weather

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only avgWater is nullable, matching the optional water value in DailyForecast.
 */
data class Temperature(
    @JsonProperty("avgMin") val avgMin: Int,
    @JsonProperty("avgMax") val avgMax: Int,
    @JsonProperty("avgWater") val avgWater: Int?,
)
