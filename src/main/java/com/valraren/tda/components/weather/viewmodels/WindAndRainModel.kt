package com.valraren.tda.components.weather.viewmodels

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * Wind and chance of rain of the selected day's forecast.
 */
class WindAndRainModel(
    val windSpeed: Float,
    val windDirectionName: String,
    val chanceOfRain: Float
) : BaseViewModel(TYPE) {

    companion object {
        const val TYPE = 7002
    }
}
