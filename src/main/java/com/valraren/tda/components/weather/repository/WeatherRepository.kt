package com.valraren.tda.components.weather.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.booking.BookingResponse
import io.reactivex.Single

/**
 * Weather of a booking's destinations (GET /api/bookings/{reservationCode}/weather). The stations
 * come back inside the garda booking of the response; storing them is left to the callers.
 */
class WeatherRepository(
    private val tdaApi: TravelApiService
) {

    fun getWeather(reservationCode: String): Single<BookingResponse> =
        getWeatherFromNetwork(reservationCode)

    fun getWeatherFromNetwork(reservationCode: String): Single<BookingResponse> =
        tdaApi.getBooking(reservationCode)
}
