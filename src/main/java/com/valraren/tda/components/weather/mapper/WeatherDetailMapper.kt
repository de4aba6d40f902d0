/*
 * Builds the detail list for one weather station of a booking. The list holds wind and rain for
 * the chosen day, a row per daily forecast, a separator, then climate averages for the months the
 * booking spans. A station without forecasts shows only the climate averages. An out-of-range
 * location index or a booking with no stations gives an empty list. The list order is the order
 * the screen receives.
 */
package com.valraren.tda.components.weather.mapper

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.weather.Climate
import com.valraren.network.models.response.booking.garda.weather.DailyForecast
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.weather.viewmodels.DailyPredictionModel
import com.valraren.tda.components.weather.viewmodels.MonthlyAverageModel
import com.valraren.tda.components.weather.viewmodels.WindAndRainModel
import com.valraren.tda.core.utils.IconUtils
import com.valraren.tda.data.utils.BookingUtils
import app.util.date.DateHelper

class WeatherDetailMapper(
    private val dateUtils: DateHelper,
    private val bookingUtils: BookingUtils,
) {

    fun buildWeatherModels(
        booking: Booking,
        selectedLocation: Int,
    ): List<BaseViewModel> {
        val weatherModels = mutableListOf<BaseViewModel>()
        // getOrNull turns a negative or too-large selectedLocation into null instead of throwing,
        // which leaves the list empty.
        val weather = booking.weathers?.getOrNull(selectedLocation)
        if (weather != null) {
            if (!weather.dailyForecasts.isNullOrEmpty()) {
                val forecasts = weather.dailyForecasts.orEmpty()
                val selectedDailyForecast = WeatherMapperUtils.selectForecast(forecasts)
                selectedDailyForecast?.let {
                    weatherModels.add(
                        WindAndRainModel(
                            selectedDailyForecast.windSpeed,
                            selectedDailyForecast.windDirectionName,
                            selectedDailyForecast.chanceOfRain
                        )
                    )
                }
                val dailyForecastModels = createDailyPredictions(forecasts)
                weatherModels.addAll(dailyForecastModels)
                if (weather.climate?.months != null) {
                    // The separator appears only in the forecast branch, where averages follow
                    // forecast rows; it is added even if no month then matches.
                    weatherModels.add(SeparatorViewModel(20009))
                    val monthsSpanned = bookingUtils.getMonthsSpanned(booking)
                    weatherModels.addAll(createMonthlyAverages(weather.climate, monthsSpanned))
                }
            } else {
                if (weather.climate?.months != null) {
                    // In this branch an empty month array adds nothing, so no empty average
                    // section is built.
                    val monthSpanned = bookingUtils.getMonthsSpanned(booking)
                    monthSpanned.apply {
                        if (isNotEmpty()) {
                            weatherModels.addAll(
                                createMonthlyAverages(weather.climate, monthSpanned)
                            )
                        }
                    }
                }
            }
        }
        return weatherModels
    }

    private fun createDailyPredictions(forecasts: List<DailyForecast>): List<DailyPredictionModel> {
        return forecasts.map { forecast ->
            DailyPredictionModel(
                forecast.date,
                forecast.temperatureMax,
                forecast.temperatureMin,
                IconUtils.getColoredWeatherIcon(forecast.icon)
            )
        }
    }

    private fun createMonthlyAverages(
        climate: Climate?,
        monthSpanned: IntArray?
    ): List<MonthlyAverageModel> {
        // Any missing input gives an empty list instead of failing.
        if (monthSpanned == null || climate == null || climate.months == null) {
            return emptyList()
        }
        // Only the first row added is flagged isInitialLoad, in monthSpanned order rather than by
        // calendar. Months [6, 7] with climate entries for both give June true and July false. A
        // month with no matching entry adds no row, and duplicate codes add several rows.
        var currentMonth = true
        return mutableListOf<MonthlyAverageModel>().apply {
            monthSpanned.forEach { month ->
                climate.months.orEmpty().forEach { monthlyClimate ->
                    if (month == dateUtils.getMonthNumber(monthlyClimate.code)) {
                        add(
                            MonthlyAverageModel(
                                month = month,
                                averageMaxDegrees = monthlyClimate.temperature.avgMax,
                                averageMinDegrees = monthlyClimate.temperature.avgMin,
                                averageWaterDegrees = monthlyClimate.temperature.avgWater ?: -100,
                                rainFreeDays = monthlyClimate.rainFreeDays,
                                isInitialLoad = currentMonth
                            )
                        )
                        currentMonth = false
                    }
                }
            }
        }
    }
}
