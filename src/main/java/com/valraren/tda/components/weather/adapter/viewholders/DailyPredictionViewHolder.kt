/*
 * Binds one forecast day: the model's date is formatted twice in the device's default locale, once
 * as the weekday name and once as a short date, next to both temperatures in the weather format
 * and the icon.
 */
package com.valraren.tda.components.weather.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.components.weather.viewmodels.DailyPredictionModel
import com.valraren.tda.databinding.WeatherViewholderDailyPredictionBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One day of the forecast: weekday, date, highest and lowest temperature and an icon.
 */
class DailyPredictionViewHolder(
    itemView: View,
    weatherListener: WeatherInteractionListener
) : BaseWeatherViewHolder<DailyPredictionModel>(itemView, weatherListener) {

    private val binding = WeatherViewholderDailyPredictionBinding.bind(itemView)

    override fun bind(model: DailyPredictionModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            val date = model.date
            // "EEEE" gives the full weekday name, e.g. Monday; a null date leaves this and the
            // date text empty.
            Sydalio.setTextValue(dayOfWeek, date?.let { SimpleDateFormat("EEEE", Locale.getDefault()).format(it) }.orEmpty())
            Sydalio.setTextValue(calendarDate, date?.let { DateFormat.getDateInstance(DateFormat.SHORT).format(it) }.orEmpty())
            Sydalio.setTextValue(temperatureDayHighest, formatDegrees(model.temperatureMax))
            Sydalio.setTextValue(temperatureDayLowest, formatDegrees(model.temperatureMin))
            // The model's icon is a drawable resource id.
            weatherIcon.setImageResource(model.icon)
        }
    }
}
