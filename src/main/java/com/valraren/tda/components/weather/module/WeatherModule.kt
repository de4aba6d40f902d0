/*
 * Hand-written wiring for the weather screen, built from other modules' provider functions.
 * provideWeatherPresenter calls provideWeatherInteractor, so each presenter gets its own
 * interactor, repository and mappers. provideSharingUtils stands apart from that chain.
 */
package com.valraren.tda.components.weather.module

import app.util.date.DateUtilsHolder
import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.account.BookingModule
import com.valraren.tda.components.weather.analytics.WeatherAnalytics
import com.valraren.tda.components.weather.interactors.WeatherInteractor
import com.valraren.tda.components.weather.mapper.LocationDataMapper
import com.valraren.tda.components.weather.mapper.WeatherDetailMapper
import com.valraren.tda.components.weather.presenters.WeatherPresenter
import com.valraren.tda.components.weather.repository.WeatherRepository
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.utils.fonts.HtmlFormatterModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.utils.DataUtilsModule

/**
 * Wiring of the weather screen. Every call builds new objects.
 */
object WeatherModule {

    /**
     * Uses the app context and string provider from their modules.
     */
    fun provideSharingUtils(): SharingUtils =
        SharingUtils(ContextProviderModule.provideContext(), ResourcesModule.provideStringProvider())

    /**
     * The reservation code, null included, passes to the presenter unchanged; the presenter also
     * gets a new WeatherAnalytics.
     */
    fun provideWeatherPresenter(reservationCode: String?): WeatherPresenter =
        WeatherPresenter(
            provideWeatherInteractor(),
            SchedulerModule.provideSchedulerProvider(),
            reservationCode,
            WeatherAnalytics()
        )

    /**
     * Arguments are positional, so their order must match WeatherInteractor's constructor. The
     * interactor combines the network repository over NetworkApi.api, the booking details
     * repository, the Room database's gardaDao and two mappers. Both mappers share the default
     * DateUtilsHolder. Each gets its own provideBookingUtils call.
     */
    fun provideWeatherInteractor(): WeatherInteractor =
        WeatherInteractor(
            WeatherRepository(NetworkApi.api),
            BookingModule.createBookingDetailsRepository(),
            TdaApplication.getRoomDatabase().gardaDao(),
            WeatherDetailMapper(DateUtilsHolder.getDefault(), DataUtilsModule.provideBookingUtils()),
            LocationDataMapper(
                DateUtilsHolder.getDefault(),
                ResourcesModule.provideStringProvider(),
                HtmlFormatterModule.provideHtmlFormatter(),
                DataUtilsModule.provideBookingUtils()
            ),
            BookingProviderModule.provideBookingProvider()
        )
}
