package com.valraren.tda.components.weather.viewmodels

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * The weather header: one page per station of the booking.
 */
class HeaderViewModel(
    val locations: List<TodayWeatherViewModel>
) : BaseViewModel(TYPE) {

    companion object {
        const val TYPE = 7000
    }
}
