/*
 * Fills one header page with a station's weather and sends its share button's clicks to the
 * weather listener. bind runs the base bind first, then writes location, label, month,
 * temperatures and icons into views bound once per holder.
 */
package com.valraren.tda.components.weather.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.components.weather.viewmodels.TodayWeatherViewModel
import com.valraren.tda.databinding.WeatherViewholderTodayWeatherBinding

/**
 * One page of the header: today's weather at a station; its share button shares it.
 */
class TodayWeatherViewHolder(
    itemView: View,
    weatherListener: WeatherInteractionListener
) : BaseWeatherViewHolder<TodayWeatherViewModel>(itemView, weatherListener) {

    /**
     * Bound once from itemView, so each bind only rewrites the same views.
     */
    private val binding = WeatherViewholderTodayWeatherBinding.bind(itemView)

    override fun bind(model: TodayWeatherViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            weatherTodayLocation.text = model.location
            // Climate data has no forecast name; the month it describes is shown instead.
            Sydalio.setTextValue(weatherTodayLabel, model.dailyForecastName.ifEmpty { model.lapseMonth })
            Sydalio.setTextValue(weatherTodaySummary, model.lapseMonth)
            // A null temperature shows as empty text rather than failing.
            Sydalio.setTextValue(weatherTodayTempMax, model.temperatureMax.orEmpty())
            Sydalio.setTextValue(weatherTodayTempMin, model.temperatureMin.orEmpty())
            weatherTodayIcon.setImageResource(model.temperatureIcon)
            Sydalio.setTextValue(waterTodayTemp, model.temperatureWater)
            // The text and its icon use the same check, so both follow whether temperatureWater is
            // empty.
            waterTodayTemp.toggleVisibility(model.temperatureWater.isNotEmpty())
            waterIcon.toggleVisibility(model.temperatureWater.isNotEmpty())
            // Set again on every bind, so a recycled holder shares the model of its latest bind
            // and not an earlier one.
            weatherShare.setOnClickListener { weatherListener.onLocationInfoClick(model) }
        }
    }
}
