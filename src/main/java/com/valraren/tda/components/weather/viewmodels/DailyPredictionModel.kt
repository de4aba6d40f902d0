/*
 * One forecast day as a list row: a date that may be null, whole-number maximum and minimum, and a
 * drawable icon.
 */
package com.valraren.tda.components.weather.viewmodels

import androidx.annotation.DrawableRes
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import java.util.Date

/**
 * One day of the forecast.
 */
class DailyPredictionModel(
    val date: Date?,
    val temperatureMax: Int,
    val temperatureMin: Int,
    @DrawableRes val icon: Int
) : BaseViewModel(TYPE) {

    companion object {
        /**
         * Differs from the other weather row types in this package (7000, 7001, 7002, 7004).
         */
        const val TYPE = 7003
    }
}
