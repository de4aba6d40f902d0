/*
 * Holds the countdown title, day and hour values and their labels, all optional strings.
 */
package com.valraren.tda.widgets.countdown.uimodel

data class CountdownUiModel(
    val title: String? = null,
    val daysRemaining: String? = null,
    val hoursRemaining: String? = null,
    val daysLabel: String? = null,
    val hoursLabel: String? = null
)
