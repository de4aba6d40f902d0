/*
 * Binds one month of climate averages: the climate header shows only on the row flagged
 * isInitialLoad, the month name comes from the default locale, and temperatures use the weather
 * format. The water temperature row is hidden when the model holds the no-water marker.
 */
package com.valraren.tda.components.weather.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.components.weather.viewmodels.MonthlyAverageModel
import com.valraren.tda.databinding.WeatherViewholderMonthlyAverageBinding
import java.text.DateFormatSymbols

/**
 * Climate averages of one month; the first month carries the climate header.
 */
class MonthlyAverageViewHolder(
    itemView: View,
    weatherListener: WeatherInteractionListener
) : BaseWeatherViewHolder<MonthlyAverageModel>(itemView, weatherListener) {

    private val binding = WeatherViewholderMonthlyAverageBinding.bind(itemView)

    override fun bind(model: MonthlyAverageModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            climateHeader.toggleVisibility(model.isInitialLoad)
            // month is a 0-based index, so 0 gives January; the array's thirteenth entry is empty
            // and any index outside it also gives empty text.
            Sydalio.setTextValue(monthTitle, DateFormatSymbols.getInstance().months.getOrNull(model.month).orEmpty())
            averageHighestTemperature.setLabel(formatDegrees(model.averageMaxDegrees))
            Sydalio.setTextValue(averageLowestTemperature, formatDegrees(model.averageMinDegrees))
            // NO_WATER_TEMPERATURE marks a month with no water reading; that row is hidden and its
            // label left unset.
            val hasWater = model.averageWaterDegrees != MonthlyAverageModel.NO_WATER_TEMPERATURE
            averageWaterTemperature.toggleVisibility(hasWater)
            if (hasWater) {
                averageWaterTemperature.setLabel(formatDegrees(model.averageWaterDegrees))
            }
            // Rain-free days are shown as the bare number.
            noRainAverage.setTitle(model.rainFreeDays.toString())
        }
    }
}
