/*
 * Holds weather display data: an icon as an Int, plus minimum and maximum temperatures as strings.
 */
package com.valraren.tda.widgets.countdown.uimodel

data class WeatherUiModel(
    val icon: Int,
    val temperatureMin: String,
    val temperatureMax: String
)
