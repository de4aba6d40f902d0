/*
 * Turns a booking response into the weather screen header: one card per weather station of the
 * booking matching the reservation code, wrapped in a single HeaderViewModel. A card comes from
 * the station's daily forecast when it has a forecast list. Otherwise it uses the climate average
 * for the first month the booking spans, and stations with neither are dropped. Text is localized
 * through stringProvider. Each card carries a share model whose template depends on the booking
 * phase from bookingUtils.
 */
package com.valraren.tda.components.weather.mapper

import androidx.annotation.DrawableRes
import androidx.core.util.Pair
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.weather.DailyForecast
import com.valraren.network.models.response.booking.garda.weather.MonthClimate
import com.valraren.network.models.response.booking.garda.weather.Weather
import com.valraren.tda.R
import com.valraren.tda.compkit.sharing.ShareModel
import com.valraren.tda.compkit.ui.spans.ParcelableSpannableString
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.weather.viewmodels.HeaderViewModel
import com.valraren.tda.components.weather.viewmodels.TodayWeatherViewModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.IconUtils
import com.valraren.tda.core.utils.fonts.HtmlFormatter
import com.valraren.tda.data.models.api.booking.booking as findBooking
import com.valraren.tda.data.models.api.booking.weather
import com.valraren.tda.data.utils.BookingUtils
import app.util.date.DateHelper
import java.util.Date
import kotlin.math.absoluteValue

class LocationDataMapper(
    private val dateHelper: DateHelper,
    private val stringProvider: StringProvider,
    private val htmlFormatter: HtmlFormatter,
    private val bookingUtils: BookingUtils,
) {

    /**
     * Returns an empty list when the booking is not found or no station yields a card, so callers
     * never receive a header without cards.
     */
    fun buildViewModels(response: BookingResponse, reservationCode: String): List<BaseViewModel> {
        val weathers = response.garda.weather(reservationCode)
        val booking = response.garda.findBooking(reservationCode)
        val todayModelList = mutableListOf<TodayWeatherViewModel>()
        booking?.let {
            // The index is the station's position in the response's weather list and is kept when
            // earlier stations are skipped. For example, if station 0 yields no card, the first
            // card still has index 1.
            weathers.forEachIndexed { index, weather ->
                val todayWeatherModel =
                    createTodayWeatherModel(response, reservationCode, weather, booking, index)
                todayWeatherModel?.let { todayModelList.add(it) }
            }
        }
        return if (todayModelList.isNotEmpty()) listOf(HeaderViewModel(todayModelList)) else emptyList()
    }

    private fun createTodayWeatherModel(
        bookingResponse: BookingResponse,
        reservationCode: String,
        weather: Weather,
        booking: Booking,
        index: Int
    ): TodayWeatherViewModel? {
        return when {
            // A non-null but empty forecast list still takes this branch. selectForecast then
            // returns null, and the station gets no card without falling back to climate.
            weather.dailyForecasts != null -> {
                val selectedDailyForecast = WeatherMapperUtils.selectForecast(weather.dailyForecasts.orEmpty())
                selectedDailyForecast?.let {
                    createForecastModel(weather, it, index, booking)
                }
            }

            (weather.climate != null && bookingResponse.garda.findBooking(reservationCode) != null) -> {
                // Only the first spanned month is used. If getMonthsSpanned gives [7, 8], the card
                // shows the climate entry whose code maps to 7, and there is no card when no entry
                // maps to 7.
                bookingUtils.getMonthsSpanned(booking)?.firstOrNull()?.let { month ->
                    weather.climate?.months?.firstOrNull {
                        dateHelper.getMonthNumber(it.code) == month
                    }?.let { monthlyClimate ->
                        createMonthlyClimateModel(weather, index, monthlyClimate, booking)
                    }
                }
            }

            else -> null
        }
    }

    private fun createMonthlyClimateModel(
        weather: Weather,
        index: Int,
        monthlyClimate: MonthClimate,
        booking: Booking,
    ): TodayWeatherViewModel {
        // Climate cards have no forecast name or water temperature and use the sun animation with
        // the generic temperature icon; lapseMonth carries the translated month name.
        return TodayWeatherViewModel(
            city = weather.city.orEmpty(),
            country = weather.country.orEmpty(),
            dailyForecastName = "",
            dailyForecastIcon = R.raw.weather_sun,
            index = index,
            temperatureMax = formatTemperature(monthlyClimate.temperature.avgMax),
            temperatureMin = formatTemperature(monthlyClimate.temperature.avgMin),
            temperatureWater = "",
            temperatureIcon = R.drawable.weather_temp,
            lapseMonth = stringProvider.getTranslation(monthlyClimate.name),
            location = formatLocation(
                city = weather.city.orEmpty(),
                country = weather.country.orEmpty()
            ),
            shareModel = createShareModel(
                booking,
                monthlyClimate.temperature.avgMax,
                weather.city
            )
        )
    }

    private fun createForecastModel(
        weather: Weather,
        selectedDailyForecast: DailyForecast,
        index: Int,
        booking: Booking,
    ): TodayWeatherViewModel {
        // Forecast cards leave lapseMonth at its default, and temperatureWater is empty when the
        // forecast has no water value.
        return TodayWeatherViewModel(
            city = weather.city.orEmpty(),
            country = weather.country.orEmpty(),
            dailyForecastName = stringProvider.getTranslation(selectedDailyForecast.typeName.orEmpty()),
            dailyForecastIcon = getIconForType(selectedDailyForecast.type),
            index = index,
            temperatureMax = formatTemperature(selectedDailyForecast.temperatureMax),
            temperatureMin = formatTemperature(selectedDailyForecast.temperatureMin),
            temperatureWater = formatWaterTemperature(selectedDailyForecast),
            temperatureIcon = getIconResource(selectedDailyForecast.icon),
            location = formatLocation(
                city = weather.city.orEmpty(),
                country = weather.country.orEmpty()
            ),
            shareModel = createShareModel(booking, selectedDailyForecast.temperatureMax, weather.city)
        )
    }

    private fun formatLocation(city: String, country: String): ParcelableSpannableString {
        // A null country reaches here as "" from the callers' orEmpty, so it also selects the
        // format without a country.
        val locationString = if (country.isEmpty()) {
            stringProvider.getLocalizedString(R.string.weather_today_location_format_no_country, city)
        } else {
            stringProvider.getLocalizedString(R.string.weather_today_location_format, city, country)
        }
        return htmlFormatter.toParcelableSpannable(locationString)
    }

    /**
     * The number is inserted as plain digits into weather_format, for example 23 becomes "23". The
     * nullable return passes getLocalizedString's result through unchanged.
     */
    private fun formatTemperature(temperature: Int): String? {
        return stringProvider.getLocalizedString(R.string.weather_format, temperature.toString())
    }

    @DrawableRes
    private fun getIconResource(iconName: String?): Int {
        val resId: Int = IconUtils.getDrawableResource(iconName)
        // IconUtils reports an unknown or missing icon name as -1; that case falls back to the
        // generic temperature drawable.
        return if (resId == -1) R.drawable.weather_temp else resId
    }

    private fun formatWaterTemperature(today: DailyForecast): String {
        // A null water temperature gives "" rather than a formatted placeholder.
        return today.temperatureWater?.let(::formatTemperature).orEmpty()
    }

    private fun createShareModel(
        booking: Booking,
        temperatureMax: Int,
        city: String?,
    ): ShareModel {
        // Booking phase codes as returned by BookingUtils; phase 0 also shares the days left until the start date
        return when (bookingUtils.getBookingPhase(booking)) {
            // The day count is the absolute difference between now and the start date, so it stays
            // non-negative whichever way daysBetween counts. A missing start date falls back to
            // the current time, which gives about 0 days.
            0 -> {
                ShareModel(
                    stringProvider,
                    SHARE_SECTION,
                    R.string.weather_share_pre,
                    Pair(DESTINATION_KEY, city),
                    Pair(
                        NUMBER_OF_DAYS_KEY,
                        dateHelper.daysBetween(
                            dateHelper.getNow(),
                            booking.startDate ?: Date()
                        )
                            .absoluteValue.toString()
                    ),
                    Pair(TEMPERATURE_KEY, temperatureMax.toString())
                )
            }

            1, 3 -> {
                ShareModel(
                    stringProvider,
                    SHARE_SECTION,
                    R.string.weather_share_today,
                    Pair(DESTINATION_KEY, city),
                    Pair(TEMPERATURE_KEY, temperatureMax.toString())
                )
            }

            2, 4 -> {
                ShareModel(
                    stringProvider,
                    SHARE_SECTION,
                    R.string.weather_share_during,
                    Pair(DESTINATION_KEY, city),
                    Pair(TEMPERATURE_KEY, temperatureMax.toString())
                )
            }

            else -> {
                // Any phase code not listed above uses the post-trip template.
                ShareModel(
                    stringProvider,
                    SHARE_SECTION,
                    R.string.weather_share_post,
                    Pair(DESTINATION_KEY, city),
                    Pair(TEMPERATURE_KEY, temperatureMax.toString())
                )
            }
        }
    }

    // Maps the forecast type code to its animation resource
    private fun getIconForType(type: Int): Int =
        when (type) {
            // Type 1 and every code not listed here fall through to the partly cloudy animation.
            0 -> R.raw.weather_sun
            2, 3 -> R.raw.weather_cloudy
            4 -> R.raw.weather_haze
            5, 6, 8, 9 -> R.raw.weather_rain
            7 -> R.raw.weather_snow
            else -> R.raw.weather_partialy_cloudy
        }

    companion object {
        private const val SHARE_SECTION = "Weather"
        /**
         * The stored text is \[destination\], a regular-expression form that matches the literal
         * placeholder [destination]; the other keys follow the same pattern.
         */
        private const val DESTINATION_KEY = "\\[destination\\]"
        private const val TEMPERATURE_KEY = "\\[temperature\\]"
        private const val NUMBER_OF_DAYS_KEY = "\\[number_of_days\\]"
    }
}
