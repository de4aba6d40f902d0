/*
 * Checks the countdown model's two-digit day and hour texts, its dashed and empty forms, and the
 * analytics value a tap reports, using models whose start lies a given span from one fixed
 * instant. Robolectric runs each test on a plain Application, so the app's own start-up never
 * runs, and the StringProvider is built by hand from that context.
 */
package com.valraren.tda.widgets.countdown.domain

import android.app.Application
import app.core.system.providers.ContextHolder
import com.valraren.tda.MarketLocaleConfig
import com.valraren.tda.core.resources.StringProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The countdown widget's days and hours to go, from the booking's start and the current time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountdownWidgetModelTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val strings by lazy { StringProvider(ContextHolder(app), MarketLocaleConfig(app)) }
    /**
     * A fixed instant serves as the current time, so every span below is exact and no result
     * depends on the clock.
     */
    private val now = Date(1_900_000_000_000L)

    /**
     * untilStart is the number of milliseconds from now to the booking's start; a negative value
     * means the booking has already begun.
     */
    private fun model(untilStart: Long, state: BookingState, weather: WeatherModel? = null) = CountdownWidgetModel(
        destinationName = "Albufeira",
        bookingStartDate = Date(now.time + untilStart),
        currentDate = now,
        stringProvider = strings,
        bookingState = state,
        weather = weather
    )

    @Test
    fun daysAndHoursToGoArePaddedAndTheRestOfADayIsHours() {
        // 3 days 5 hours 59 minutes gives 03 and 05: the spare minutes are dropped, not rounded up
        // to a sixth hour.
        val countdown = model(TimeUnit.DAYS.toMillis(3) + TimeUnit.HOURS.toMillis(5) + TimeUnit.MINUTES.toMillis(59), BookingState.PreHoliday)

        assertEquals("03", countdown.daysText())
        assertEquals("05", countdown.hoursText())
        // A whole 12 days keeps its two digits as they are and shows zero hours as 00.
        assertEquals("12", model(TimeUnit.DAYS.toMillis(12), BookingState.PreHoliday).daysText())
        assertEquals("00", model(TimeUnit.DAYS.toMillis(12), BookingState.PreHoliday).hoursText())
    }

    @Test
    fun onlyAHolidayStillToComeCountsDown() {
        // Two days into the holiday there is nothing left to count, so both fields show dashes.
        val onHoliday = model(-TimeUnit.DAYS.toMillis(2), BookingState.OnHoliday)

        assertEquals("--", onHoliday.daysText())
        assertEquals("--", onHoliday.hoursText())
        // Without a booking the countdown text is empty.
        assertEquals("", model(0, BookingState.NoBooking).countdownText())
    }

    @Test
    fun aTapIsTrackedByWhatTheWidgetShows() {
        val weather = WeatherModel(stringProvider = strings)

        assertEquals("countdown", model(TimeUnit.DAYS.toMillis(3), BookingState.PreHoliday).analyticsValue())
        assertEquals("weather", model(TimeUnit.DAYS.toMillis(3), BookingState.PreHoliday, weather).analyticsValue())
        assertEquals("things_to_do", model(0, BookingState.OnHoliday).analyticsValue())
        assertEquals("latest_offers", model(0, BookingState.PostHoliday).analyticsValue())
        assertEquals("latest_offers", model(0, BookingState.NoBooking).analyticsValue())
    }
}
