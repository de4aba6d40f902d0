/*
 * Formats one day's forecast as temperature strings, falling back to a localized Celsius unit when
 * the forecast carries no unit.
 */
package com.valraren.tda.widgets.countdown.domain

import com.valraren.network.models.response.booking.garda.weather.DailyForecast
import com.valraren.tda.R
import com.valraren.tda.core.resources.StringProvider

data class WeatherModel(
    val dailyForecast: DailyForecast? = null,
    val temperatureUnit: String? = null,
    val stringProvider: StringProvider
) {
    fun maxTemperatureText(): String {
        // A null forecast renders as the text null, so the UI mapper calls this only when
        // dailyForecast is set.
        return "${dailyForecast?.temperatureMax}°"
    }

    fun temperatureRangeText():String{
        return "${dailyForecast?.temperatureMin}°${temperatureUnitOrDefault()}"
    }

    private fun temperatureUnitOrDefault(): String {
        return temperatureUnit ?: stringProvider.getString(R.string.os_widget_celsius_c)
    }
}
