package com.valraren.tda.components.weather.viewmodels

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.valraren.tda.compkit.sharing.ShareModel
import com.valraren.tda.compkit.ui.spans.ParcelableSpannableString
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * Today's weather at one station of the booking: one page of the weather header. [index] is the
 * station's position in the booking's station list and identifies the location.
 */
class TodayWeatherViewModel(
    val city: String,
    val country: String,
    val dailyForecastName: String,
    @RawRes val dailyForecastIcon: Int,
    val index: Int,
    val temperatureMax: String?,
    val temperatureMin: String?,
    val temperatureWater: String,
    @DrawableRes val temperatureIcon: Int,
    val lapseMonth: String = "",
    val location: ParcelableSpannableString,
    val shareModel: ShareModel
) : BaseViewModel(TYPE, index) {

    val locationId: Int
        get() = index

    companion object {
        const val TYPE = 7001
    }
}
