/*
 * Groups the countdown, call-to-action and weather parts; any of them may be null.
 */
package com.valraren.tda.widgets.countdown.uimodel

data class CountdownWidgetUiModel(
    val countdown: CountdownUiModel? = null,
    val callToAction: CallToActionUiModel? = null,
    val weather: WeatherUiModel? = null
)
