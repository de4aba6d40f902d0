/*
 * Builds the countdown model for the selected booking. No selected booking, a cancelled booking,
 * or any error in the chain gives the model mapped from null. Otherwise weather is fetched and
 * attached, and a weather failure keeps the booking without it.
 */
package com.valraren.tda.widgets.countdown

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.weather.repository.WeatherRepository
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.models.api.booking.isCancelled
import com.valraren.tda.data.models.api.booking.weather
import com.valraren.tda.widgets.countdown.domain.CountdownWidgetModel
import com.valraren.tda.widgets.countdown.mappers.CountdownWidgetDtoMapper
import io.reactivex.Single

class CountdownInteractor(
    private val bookingProvider: BookingProvider,
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val weatherRepository: WeatherRepository,
    private val domainMapper: CountdownWidgetDtoMapper
) {

    fun getCountdown(): Single<CountdownWidgetModel> {
        val booking = bookingProvider.getSelectedBooking()

        // Returns early when nothing is selected, so booking is non-null below.
        booking?: return emptyCountdown()
        return bookingDetailsRepository.getBooking(booking.bookingReference, booking.reservationCode)
            .flatMap { response ->
                if(response.isCancelled()) emptyCountdown() else buildCountdownForBooking(response)
            }
            .onErrorResumeNext { emptyCountdown() }
    }

    private fun buildCountdownForBooking(booking: Booking): Single<CountdownWidgetModel> =
        booking.attachWeather().map(domainMapper::mapToCountdownWidgetModel)

    /**
     * mapToCountdownWidgetModel(null) runs when this is called, not when the Single is subscribed.
     */
    private fun emptyCountdown(): Single<CountdownWidgetModel> = Single.just(
        domainMapper.mapToCountdownWidgetModel(null)
    )

    /**
     * Replaces weathers with the entries for this reservationCode; on any weather error the
     * booking is passed on unchanged.
     */
    private fun Booking.attachWeather() = weatherRepository.getWeatherFromNetwork(reservationCode)
        .map { bookingWeather -> copy(weathers = bookingWeather.garda.weather(reservationCode)) }
        .onErrorResumeNext { Single.just(this) }
}
