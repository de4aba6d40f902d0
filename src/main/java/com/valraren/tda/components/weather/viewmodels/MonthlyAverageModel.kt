package com.valraren.tda.components.weather.viewmodels

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * Climate averages of one month the booking spans. [month] is 0-based like the Calendar months;
 * [averageWaterDegrees] is [NO_WATER_TEMPERATURE] when the climate has none. [isInitialLoad] marks
 * the first month, which carries the climate header.
 */
class MonthlyAverageModel(
    val month: Int,
    val averageMaxDegrees: Int,
    val averageMinDegrees: Int,
    val averageWaterDegrees: Int,
    val rainFreeDays: Int,
    val isInitialLoad: Boolean
) : BaseViewModel(TYPE) {

    companion object {
        const val TYPE = 7004
        const val NO_WATER_TEMPERATURE = -100
    }
}
