/*
 * Turns a WindAndRainModel into the title and subtitle of one condition view, each built by
 * getFormattedString from a format resource.
 */
package com.valraren.tda.components.weather.adapter.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.components.weather.viewmodels.WindAndRainModel
import com.valraren.tda.databinding.WeatherViewholderWindAndRainBinding
import kotlin.math.roundToInt

/**
 * Wind (speed and direction) and chance of rain of the selected day.
 */
class WindAndRainViewHolder(
    itemView: View,
    weatherListener: WeatherInteractionListener
) : BaseWeatherViewHolder<WindAndRainModel>(itemView, weatherListener) {

    private val binding = WeatherViewholderWindAndRainBinding.bind(itemView)

    override fun bind(model: WindAndRainModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        // roundToInt rounds to the nearest whole number, ties upward: a wind speed of 12.5 passes
        // "13" with the direction name, 12.4 passes "12".
        with(binding.windCondition) {
            setTitle(
                getFormattedString(
                    R.string.weather_wind_format,
                    model.windSpeed.roundToInt().toString(),
                    model.windDirectionName
                )
            )
            // Rounded the same way: a chance of 34.5 becomes "35".
            setSubtitle(
                getFormattedString(R.string.weather_rain_format, model.chanceOfRain.roundToInt().toString())
            )
        }
    }
}
