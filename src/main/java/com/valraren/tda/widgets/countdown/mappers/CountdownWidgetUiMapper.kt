/*
 * Builds the widget's UI model from the domain model, choosing one of three layouts by
 * bookingState. PreHoliday gets the full countdown plus optional weather, and OnHoliday gets a
 * title and a things-to-do call to action. PostHoliday and NoBooking get only the latest-offers
 * call to action. Each UI field is filled from the domain model's text methods, so wording and
 * padding rules live there.
 */
package com.valraren.tda.widgets.countdown.mappers

import com.valraren.tda.core.utils.IconUtils
import com.valraren.tda.widgets.countdown.domain.BookingState
import com.valraren.tda.widgets.countdown.domain.CountdownWidgetModel
import com.valraren.tda.widgets.countdown.domain.WeatherModel
import com.valraren.tda.widgets.countdown.uimodel.CallToActionUiModel
import com.valraren.tda.widgets.countdown.uimodel.CountdownUiModel
import com.valraren.tda.widgets.countdown.uimodel.CountdownWidgetUiModel
import com.valraren.tda.widgets.countdown.uimodel.WeatherUiModel

class CountdownWidgetUiMapper {
    private fun mapWeather(weather: WeatherModel): WeatherUiModel? {
        // Weather from CountdownWidgetDtoMapper is never null, so this forecast check is what
        // decides whether the weather block appears.
        return if (weather.dailyForecast != null) {
            WeatherUiModel(
                icon = IconUtils.getColoredWeatherIcon(weather.dailyForecast.icon),
                temperatureMin = weather.temperatureRangeText(),
                temperatureMax = weather.maxTemperatureText()
            )
        } else {
            null
        }
    }

    private fun mapCountdown(domain: CountdownWidgetModel): CountdownUiModel {
        return CountdownUiModel(
            title = domain.countdownText(),
            daysRemaining = domain.daysText(),
            hoursRemaining = domain.hoursText(),
            daysLabel = domain.daysLabel(),
            hoursLabel = domain.hoursLabel(),
        )
    }

    private fun mapPreHoliday(domain: CountdownWidgetModel): CountdownWidgetUiModel {
        return CountdownWidgetUiModel(
            countdown = mapCountdown(domain),
            weather = domain.weather?.let { mapWeather(it) },
        )
    }

    private fun mapOnHoliday(domain: CountdownWidgetModel): CountdownWidgetUiModel {
        // Only the title is set; in this state daysText and hoursText would give "--", and heading
        // gives the things-to-do text.
        return CountdownWidgetUiModel(
            countdown = CountdownUiModel(
                title = domain.countdownText(),
            ),
            callToAction = CallToActionUiModel(title = domain.heading())
        )
    }

    private fun mapOffers(domain: CountdownWidgetModel): CountdownWidgetUiModel {
        return CountdownWidgetUiModel(
            callToAction = CallToActionUiModel(
                domain.heading(),domain.subHeading()
            )
        )
    }
    
    fun mapToUiModel(domain: CountdownWidgetModel): CountdownWidgetUiModel {
        return when (domain.bookingState) {
            is BookingState.PreHoliday -> {
                mapPreHoliday(domain)
            }
            is BookingState.OnHoliday -> {
                mapOnHoliday(domain)
            }
            is BookingState.PostHoliday, is BookingState.NoBooking -> mapOffers(domain)

        }
    }
}
