/*
 * One day's forecast: sky type, temperature range, optional water temperature, wind and rain
 * chance.
 */
package com.valraren.network.models.response.booking.garda.weather

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Unlike MessageItem, date has no JsonFormat and uses Jackson's default Date parsing;
 * windDirectionName is non-null, but windDirection, typeName, icon and temperatureWater may be
 * null.
 */
data class DailyForecast(
    @JsonProperty("date") val date: Date?,
    @JsonProperty("type") val type: Int,
    @JsonProperty("temperatureMin") val temperatureMin: Int,
    @JsonProperty("temperatureMax") val temperatureMax: Int,
    @JsonProperty("temperatureWater") val temperatureWater: Int?,
    @JsonProperty("windSpeed") val windSpeed: Float,
    @JsonProperty("windDirectionName") val windDirectionName: String,
    @JsonProperty("chanceOfRain") val chanceOfRain: Float,
    @JsonProperty("windDirection") val windDirection: String?,
    @JsonProperty("typeName") val typeName: String?,
    @JsonProperty("icon") val icon: String?,
)
