/*
 * Builds a CountdownInteractor from a booking provider, a booking details repository, a weather
 * repository over the shared network API and the widget DTO mapper. Each call constructs a new
 * interactor and a new weather repository.
 */
package com.valraren.tda.widgets.countdown.module

import com.valraren.tda.components.account.BookingModule
import com.valraren.tda.components.weather.repository.WeatherRepository
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.widgets.countdown.CountdownInteractor

internal object CountdownInteractorModule {

    /**
     * Dependencies are passed by position, so their order must match the CountdownInteractor
     * constructor.
     */
    fun provideCountdownInteractor(): CountdownInteractor =
        CountdownInteractor(
            BookingProviderModule.provideBookingProvider(),
            BookingModule.createBookingDetailsRepository(),
            WeatherRepository(NetworkApi.api),
            CountdownWidgetMapperModule.provideCountdownWidgetDtoMapper()
        )
}
