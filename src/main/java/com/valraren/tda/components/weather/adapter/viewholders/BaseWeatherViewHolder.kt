package com.valraren.tda.components.weather.adapter.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.weather.viewmodels.TodayWeatherViewModel

/**
 * Base of the weather rows: they report to a [WeatherInteractionListener] and show temperatures in
 * the weather format.
 */
abstract class BaseWeatherViewHolder<T : BaseViewModel>(
    itemView: View,
    protected val weatherListener: WeatherInteractionListener
) : BaseViewHolder<T>(itemView) {

    protected fun formatDegrees(degrees: Int): String =
        getFormattedString(R.string.weather_format, degrees.toString())

    interface WeatherInteractionListener {

        /** A page of the header was selected. */
        fun onLocationClick(location: TodayWeatherViewModel, newPosition: Int)

        /** The weather of a location is to be shared. */
        fun onLocationInfoClick(location: TodayWeatherViewModel)
    }
}
