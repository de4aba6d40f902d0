/*
 * Jackson model of a weather payload; every property is nullable, so any absent key simply stays
 * null.
 */
package com.valraren.network.models.response.booking.garda.weather

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key weatherData is read into the dailyForecasts property.
 */
data class Weather(
    @JsonProperty("id") val id: String?,
    @JsonProperty("city") val city: String?,
    @JsonProperty("country") val country: String?,
    @JsonProperty("temperatureUnit") val temperatureUnit: String?,
    @JsonProperty("weatherData") val dailyForecasts: List<DailyForecast>?,
    @JsonProperty("climate") val climate: Climate?

)
