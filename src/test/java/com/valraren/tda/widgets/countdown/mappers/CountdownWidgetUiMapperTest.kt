/*
 * Checks the UI model the mapper builds from one countdown model in each booking state: its
 * countdown title, its weather block and its call to action. Every model starts 3 days 5 hours
 * after a fixed instant and carries a sunny forecast in Celsius unless a test passes none.
 */
package com.valraren.tda.widgets.countdown.mappers

import android.app.Application
import app.core.system.providers.ContextHolder
import com.valraren.network.models.response.booking.garda.weather.DailyForecast
import com.valraren.tda.MarketLocaleConfig
import com.valraren.tda.R
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.widgets.countdown.domain.BookingState
import com.valraren.tda.widgets.countdown.domain.CountdownWidgetModel
import com.valraren.tda.widgets.countdown.domain.WeatherModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * What the countdown widget shows in each booking state: the countdown with the weather before
 * the holiday, a call to action during it, offers after it or without a booking.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountdownWidgetUiMapperTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val strings by lazy { StringProvider(ContextHolder(app), MarketLocaleConfig(app)) }
    private val now = Date(1_900_000_000_000L)
    /**
     * The assertions read back 19 as the low, 29 as the high, and weather_sun as the coloured sun
     * drawable.
     */
    private val sunny = DailyForecast(now, 0, 19, 29, 21, 12f, "North", 0f, "N", "Sunny", "weather_sun")

    /**
     * The WeatherModel is always present; only its forecast can be null.
     */
    private fun model(state: BookingState, forecast: DailyForecast? = sunny) = CountdownWidgetModel(
        destinationName = "Albufeira",
        bookingStartDate = Date(now.time + TimeUnit.DAYS.toMillis(3) + TimeUnit.HOURS.toMillis(5)),
        currentDate = now,
        stringProvider = strings,
        bookingState = state,
        weather = WeatherModel(forecast, "C", strings)
    )

    @Test
    fun beforeTheHolidayItCountsDownWithTheDestinationWeather() {
        val ui = CountdownWidgetUiMapper().mapToUiModel(model(BookingState.PreHoliday))

        // The title is the destination, a space, the string resource and a trailing space.
        assertEquals("Albufeira ${app.getString(R.string.os_widget_countdown_medium_text)} ", ui.countdown?.title)
        assertEquals(R.drawable.weather_colored_sun, ui.weather?.icon)
        // The high shows only the degree sign; the low adds the unit, here C.
        assertEquals("29°", ui.weather?.temperatureMax)
        assertEquals("19°C", ui.weather?.temperatureMin)
        assertNull(ui.callToAction)
        // A WeatherModel without a forecast yields no weather block at all.
        assertNull(CountdownWidgetUiMapper().mapToUiModel(model(BookingState.PreHoliday, forecast = null)).weather)
    }

    @Test
    fun duringTheHolidayThingsToDoAndAfterItOffers() {
        val onHoliday = CountdownWidgetUiMapper().mapToUiModel(model(BookingState.OnHoliday))
        val after = CountdownWidgetUiMapper().mapToUiModel(model(BookingState.PostHoliday))

        // During the holiday the countdown slot holds a fixed title instead of the destination.
        assertEquals(app.getString(R.string.os_widget_on_holiday_medium), onHoliday.countdown?.title)
        assertEquals(app.getString(R.string.os_widget_things_to_do), onHoliday.callToAction?.title)
        // Weather is dropped on holiday, even though the model still carries the sunny forecast.
        assertNull(onHoliday.weather)
        // After the holiday there is no countdown, and the offers call to action has both a
        // heading and a sub-heading.
        assertNull(after.countdown)
        assertEquals(app.getString(R.string.os_widget_latest_offers), after.callToAction?.title)
        assertEquals(app.getString(R.string.os_widget_latest_offers_sub_heading), after.callToAction?.subtitle)
    }
}
