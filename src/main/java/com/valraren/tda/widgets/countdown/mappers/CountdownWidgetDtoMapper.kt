/*
 * Converts a possibly null network booking into a CountdownWidgetModel. The destination summary
 * comes from mapperUtils, the departure date and trip phase from bookingUtils, and the weather
 * from the booking's first weather entry, with a forecast picked by WeatherMapperUtils.
 * currentDate is left at its default, so the countdown runs from the moment of mapping.
 */
package com.valraren.tda.widgets.countdown.mappers

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.weather.mapper.WeatherMapperUtils
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.booking.BookingType
import com.valraren.tda.data.utils.BookingUtils
import com.valraren.tda.data.utils.MapperUtils
import com.valraren.tda.widgets.countdown.domain.BookingState
import com.valraren.tda.widgets.countdown.domain.CountdownWidgetModel
import com.valraren.tda.widgets.countdown.domain.WeatherModel

class CountdownWidgetDtoMapper(
    private val mapperUtils: MapperUtils,
    private val stringProvider: StringProvider,
    private val bookingUtils: BookingUtils
) {

    /**
     * Always returns a WeatherModel, even for a null booking; a missing weather entry or forecast
     * list leaves dailyForecast null.
     */
    private fun mapWeather(booking: Booking?): WeatherModel {
        val weather = booking?.weathers?.firstOrNull()
        return WeatherModel(
            dailyForecast = weather?.dailyForecasts?.let {
                WeatherMapperUtils.selectForecast(it)
            },
            temperatureUnit = weather?.temperatureUnit,
            stringProvider = stringProvider
        )
    }

    // Phases 0-1 are before the holiday, 2-4 during it and 5 after it
    private fun mapBookingState(booking: Booking?): BookingState {
        // A null booking skips the phase lookup and lands in else, as does any phase outside 0 to
        // 5, giving NoBooking.
        return when (booking?.let { bookingUtils.getBookingPhase(it) }) {
            0, 1 -> BookingState.PreHoliday
            2, 3, 4 -> BookingState.OnHoliday
            5 -> BookingState.PostHoliday
            else -> BookingState.NoBooking
        }
    }

    fun mapToCountdownWidgetModel(booking: Booking?): CountdownWidgetModel {
        return CountdownWidgetModel(
            destinationName = mapperUtils
                .getDestinationSummary(
                    BookingType.fromString(booking?.bookingType),
                    booking?.destinations
                )
                .orEmpty(),
            bookingStartDate = bookingUtils.getDepartureDate(booking),
            stringProvider = stringProvider,
            bookingState = mapBookingState(booking),
            weather = mapWeather(booking)
        )
    }
}
