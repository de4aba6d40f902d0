/*
 * Turns a booking's destination, departure date, phase and weather into the countdown widget's
 * display strings and analytics value. Every text method branches on bookingState, and only
 * PreHoliday yields numeric days and hours while the other states show "--". Time counts from
 * currentDate, which defaults to the moment the model is built.
 */
package com.valraren.tda.widgets.countdown.domain

import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.longOrZero
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.widgets.countdown.analytics.CountdownAnalyticsValues
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue

data class CountdownWidgetModel(
    val destinationName: String = "",
    val bookingStartDate: Date? = null,
    val currentDate: Date = Date(),
    val stringProvider: StringProvider,
    val bookingState: BookingState = BookingState.NoBooking,
    val weather: WeatherModel? = null,
) {
    companion object

    fun analyticsValue(): String {
        return when (bookingState) {
            is BookingState.OnHoliday -> CountdownAnalyticsValues.THINGS_TO_DO.value
            is BookingState.PostHoliday, is BookingState.NoBooking -> CountdownAnalyticsValues.LATEST_OFFERS.value
            is BookingState.PreHoliday -> {
                // Only whether a weather model exists is checked here, not whether it holds a
                // forecast.
                if (weather != null) CountdownAnalyticsValues.WEATHER.value else CountdownAnalyticsValues.COUNTDOWN.value
            }
        }
    }

    /**
     * Whole days, truncated toward zero: 2 days 5 hours left gives 2, and 27 hours past departure
     * gives -1.
     */
    internal fun daysUntilBooking() = TimeUnit.MILLISECONDS
        .toDays(millisUntilBooking())

    /**
     * Departure time minus currentDate in milliseconds, negative once departure has passed; with
     * no start date the subtraction is skipped and the null goes to longOrZero.
     */
    internal fun millisUntilBooking() = bookingStartDate?.time?.minus(
        currentDate.time
    ).longOrZero()

    /**
     * Hours left over after the whole days: 2 days 5 hours gives 5, and for -27 hours the days
     * give -1, the rest is -3 hours and absoluteValue makes it 3.
     */
    internal fun hoursRemainder() =
        TimeUnit.MILLISECONDS.toHours(
            millisUntilBooking().minus(
                TimeUnit.DAYS.toMillis(daysUntilBooking())
            ).absoluteValue
        )

    fun subHeading():String{
        return if(bookingState is BookingState.NoBooking || bookingState is BookingState.PostHoliday){
            stringProvider.getString(R.string.os_widget_latest_offers_sub_heading)
        }else{
            ""
        }
    }

    fun heading(): String {
        return when {
            bookingState is BookingState.OnHoliday -> {
                stringProvider.getString(R.string.os_widget_things_to_do)
            }

            bookingState is BookingState.NoBooking || bookingState is BookingState.PostHoliday -> {
                stringProvider.getString(R.string.os_widget_latest_offers)
            }

            else -> ""
        }
    }

    fun daysLabel() = stringProvider.getString(R.string.os_widget_days)

    fun hoursLabel() = stringProvider.getString(R.string.os_widget_hours)

    /**
     * Pads to at least two characters, so 5 shows as 05 and 123 stays 123; a negative count keeps
     * its minus sign.
     */
    fun daysText() =
        if (bookingState is BookingState.PreHoliday) daysUntilBooking().toString()
            .padStart(length = 2, padChar = '0') else "--"

    fun hoursText() =
        if (bookingState is BookingState.PreHoliday) hoursRemainder().toString()
            .padStart(length = 2, padChar = '0') else "--"

    fun countdownText(): String{
        return when(bookingState){
            BookingState.NoBooking,
            BookingState.PostHoliday ->{
                ""
            }
            BookingState.OnHoliday ->{
                stringProvider.getString(R.string.os_widget_on_holiday_medium)
            }
            BookingState.PreHoliday ->{
                // Destination, a space, the localized countdown text and a trailing space; an
                // empty name still leaves the leading space.
                destinationName + " " +
                        stringProvider
                            .getString(R.string.os_widget_countdown_medium_text) + " "
            }
        }
    }
}
