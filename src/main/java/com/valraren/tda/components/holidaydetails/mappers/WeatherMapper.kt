/*
 * Builds the holiday details weather section from a window of five monthly averages, or nothing
 * when the response lacks that data. mapWeather finds the hottest and coldest months and scales
 * each month against them through calculateTempPercentage. It flags the middle month as the
 * holiday month, whose name and temperature head the section.
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaydetails.uimodels.WeatherUIModel
import com.valraren.tda.core.resources.StringProvider
import kotlin.math.floor

class WeatherMapper(
    private val stringProvider: StringProvider
) {

    fun mapWeather(response: HolidayDetailsResponse): List<BaseViewModel>? {
        val weatherDomain = response.weather
        val monthAverageUIModels = mutableListOf<WeatherUIModel.MonthAverageUIModel>()
        // Anything other than exactly five months gives null, so callers must cope with a missing
        // section.
        return if (weatherDomain == null || weatherDomain.monthlyAverage.size != 5) {
            null
        } else {
            val maxMonthAverage = weatherDomain.monthlyAverage.maxByOrNull { it.averageTemp } ?: weatherDomain.monthlyAverage.last()
            val minMonthAverage = weatherDomain.monthlyAverage.minByOrNull { it.averageTemp } ?: weatherDomain.monthlyAverage.last()
            // Adding 1 keeps the range at least 1, so the division below never divides by zero;
            // when all temperatures are equal the range is 1 and every month scores 100.
            val range = (maxMonthAverage.averageTemp - minMonthAverage.averageTemp) + 1
            weatherDomain.monthlyAverage.forEachIndexed { index, monthAverage ->
                val tempPercentage = calculateTempPercentage(range, maxMonthAverage.averageTemp, monthAverage.averageTemp)
                monthAverageUIModels.add(
                    WeatherUIModel.MonthAverageUIModel(
                        monthCode = monthAverage.monthCode,
                        monthName = monthAverage.monthName,
                        averageTemp = monthAverage.averageTemp,
                        isHolidayMonth = index == 2,
                        percentOfAverageMaxTemp = tempPercentage,
                    )
                )
            }
            // Only index 2, the middle of the five, is flagged, so first always finds exactly one
            // month.
            val holidayMonth: WeatherUIModel.MonthAverageUIModel = monthAverageUIModels.first { it.isHolidayMonth }
            listOf(
                WeatherUIModel(
                    title = stringProvider.getString(R.string.hotel_details_weather),
                    location = weatherDomain.location,
                    icon = weatherDomain.icon,
                    unit = weatherDomain.unit,
                    holidayMonthName = holidayMonth.monthName,
                    holidayMonthAvTemp = holidayMonth.averageTemp.toString() + weatherDomain.unit,
                    monthlyAverage = monthAverageUIModels
                )
            )
        }
    }

    /**
     * Example: temperatures from 10 to 30 give a range of 21; a 30 month scores
     * floor(21/21*100)=100 and a 10 month scores floor(1/21*100)=4, so the coldest month stays
     * above zero.
     */
    private fun calculateTempPercentage(range: Int, maxAverageTemp: Int, currentMonthAverageTemp: Int): Int {
        val tempDifference = (maxAverageTemp - currentMonthAverageTemp)
        val difference = (range - tempDifference).toDouble()
        val percentage = (difference / range) * 100
        val floor = floor(percentage)
        return floor.toInt()
    }
}
