/*
 * Picks the forecast dated today from the list, or the last one when none matches. An empty list
 * gives null.
 */
package com.valraren.tda.components.weather.mapper

import com.valraren.network.models.response.booking.garda.weather.DailyForecast
import app.util.date.DateUtilsHolder

object WeatherMapperUtils {

    fun selectForecast(forecasts: List<DailyForecast>): DailyForecast? {
        forecasts.forEach { forecast ->
            // The first date is left to its default value
            if (DateUtilsHolder.getDefault().isToday(dateThen = forecast.date)) {
                return forecast
            }
        }
        return forecasts.lastOrNull()
    }
}
