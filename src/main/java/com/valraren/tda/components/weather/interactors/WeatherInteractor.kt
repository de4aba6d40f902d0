/*
 * Resolves the booking identifier, then builds weather screen models from either a fresh weather
 * response or the stored booking alone. loadWeather fetches the stored booking and the weather
 * response in parallel and writes changed weather stations back through gardaDao as a side effect.
 * It then maps the response with LocationDataMapper. loadWeatherForLocation maps only the stored
 * booking through WeatherDetailMapper for one location index. Both start from
 * fetchBookingIdentifier, inherited from BookingIdentifierInteractor.
 */
package com.valraren.tda.components.weather.interactors

import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingIdentifierInteractor
import com.valraren.tda.components.weather.mapper.LocationDataMapper
import com.valraren.tda.components.weather.mapper.WeatherDetailMapper
import com.valraren.tda.components.weather.repository.WeatherRepository
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.models.api.booking.weather
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class WeatherInteractor(
    private val weatherRepository: WeatherRepository,
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val gardaDao: GardaDao,
    private val weatherDetailMapper: WeatherDetailMapper,
    private val locationDataMapper: LocationDataMapper,
    bookingProvider: BookingProvider
) : BookingIdentifierInteractor(bookingProvider){

    fun loadWeather(reservationNumber: String?): Single<List<BaseViewModel>> {
        return fetchBookingIdentifier(reservationNumber)
            .flatMap { bookingIdentifier ->
                val bookingSingle = bookingDetailsRepository.getBooking(
                    bookingIdentifier.bookingReference,
                    bookingIdentifier.reservationCode,
                )
                val weatherSingle = weatherRepository.getWeather(bookingIdentifier.reservationCode)
                // Single.zip emits only when both sources succeed and errors if either fails.
                // loadWeather adds no onErrorReturn, so such an error reaches the subscriber.
                val fetchWeather = Single.zip(
                    bookingSingle, weatherSingle, BiFunction
                    { booking: Booking, bookingResponse: BookingResponse ->
                        updateBookingWeather(
                            booking,
                            bookingResponse,
                            bookingIdentifier.reservationCode
                        )
                        // The stored booking is used only for the comparison in
                        // updateBookingWeather; the network response is what the mapper receives.
                        return@BiFunction bookingResponse
                    }
                )
                fetchWeather.map { bookingResponse ->
                    locationDataMapper.buildViewModels(
                        bookingResponse,
                        reservationCode = bookingIdentifier.reservationCode
                    )
                }
            }
    }

    fun loadWeatherForLocation(
        reservationNumber: String?,
        selectedLocation: Int
    ): Single<List<BaseViewModel>> {
        // Any failure in the identifier lookup, the booking fetch or the mapping becomes an empty
        // list, so the detail screen gets no rows instead of an error.
        return fetchBookingIdentifier(reservationNumber).flatMap { bookingIdentifier ->
            bookingDetailsRepository.getBooking(
                bookingIdentifier.bookingReference,
                bookingIdentifier.reservationCode
            ).map { booking ->
                weatherDetailMapper.buildWeatherModels(booking, selectedLocation)
            }
        }.onErrorReturn { emptyList() }
    }

    private fun updateBookingWeather(
        booking: Booking,
        bookingResponse: BookingResponse,
        reservationCode: String
    ) {
        val existingWeathers = booking.weathers.orEmpty()
        val updatedWeathers = bookingResponse.garda.weather(reservationCode)
        // Writes only when the response has stations and they differ from the stored list by list
        // equality. An empty response therefore never clears stored stations, and unchanged data
        // skips the database write.
        if (updatedWeathers.isNotEmpty() && existingWeathers != updatedWeathers) {
            // When no stored row exists for the reservation code, nothing is written.
            gardaDao.getBookingByReservationCode(reservationCode)?.apply {
                weatherStations = updatedWeathers
                gardaDao.updateBookings(this)
            }
        }
    }
}
