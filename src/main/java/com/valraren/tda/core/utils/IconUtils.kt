/*
 * Translates icon name strings into drawable resource ids and, for a small set of search-tab
 * icons, back again. getDrawableResource covers the general vocabulary, and getColoredWeatherIcon
 * swaps weather names for coloured variants. getMappedDrawableResource and getIconName form an
 * inverse pair for the tab icons. Unknown names give -1, or an empty string in the reverse
 * direction, so callers must check the result before using it as a resource.
 */
package com.valraren.tda.core.utils

import com.valraren.tda.R

import java.util.Locale

import kotlin.jvm.JvmStatic

object IconUtils {
    /**
     * Returns -1 for null, empty or unrecognised names. Otherwise the name is lowercased with the
     * device's default locale before matching, so "Hotel" and "HOTEL" both resolve to ic_hotel.
     */
    @JvmStatic
    fun getDrawableResource(icon: String?): Int {
        // This check runs before lowercasing, so a null never reaches the when.
        if (icon == null || icon.isEmpty()) {
            return -1
        }
        // Several names share one drawable. All voucher kinds map to ic_trans; "flight",
        // "flights2", "flight-garda" and "plane_flight" map to ic_plane_flight; and "misc", "add",
        // "ticket", "extra" and "holiday_extras" map to ic_add. Because of this, the mapping
        // cannot be inverted uniquely. Keys with a space or hyphen, such as "car rental" or
        // "e-tickets", match only that exact spelling. "more_tab" is absent here and yields -1.
        return when (icon.lowercase(Locale.getDefault())) {
            "misc" -> R.drawable.ic_add
            "carvoucher" -> R.drawable.ic_trans
            "campervoucher" -> R.drawable.ic_trans
            "flightvoucher" -> R.drawable.ic_trans
            "transfervoucher" -> R.drawable.ic_trans
            "clock2" -> R.drawable.clock
            "multitrip" -> R.drawable.ic_multi_trip
            "citybreak" -> R.drawable.ic_citybreak
            "weekendbreak" -> R.drawable.ic_weekendbreak
            "traintoflightvoucher" -> R.drawable.ic_trans
            "plane_flight" -> R.drawable.ic_plane_flight
            "booking" -> R.drawable.ticket
            "insurance" -> R.drawable.insurance
            "car" -> R.drawable.car
            "edit" -> R.drawable.edit
            "important_info" -> R.drawable.important_info
            "info_alert" -> R.drawable.info_alert
            "last_minute" -> R.drawable.ic_last_minute
            "excursions" -> R.drawable.ic_excursions
            "seat" -> R.drawable.seat
            "refresh" -> R.drawable.refresh
            "transfer" -> R.drawable.ic_transfer
            "share_android" -> R.drawable.share_android
            "arrow_right" -> R.drawable.ic_arrow_right
            "rooms" -> R.drawable.ic_bedroom
            "t_documents" -> R.drawable.ic_doc
            "t_etickets" -> R.drawable.e_ticket
            "e-tickets" -> R.drawable.e_ticket
            "t_boardingpass" -> R.drawable.t_boarding
            "add" -> R.drawable.ic_add
            "heart_empty" -> R.drawable.ic_heart_empty
            "send_info" -> R.drawable.ic_send_info
            "heart_full" -> R.drawable.ic_heart_filled
            "ticket" -> R.drawable.ic_add
            "resort" -> R.drawable.resort
            "accommodation" -> R.drawable.accommodation
            "sports" -> R.drawable.sports
            "offers" -> R.drawable.ic_offers
            "flights1" -> R.drawable.flights_tilted
            "flight-garda" -> R.drawable.ic_plane_flight
            "flights2" -> R.drawable.ic_plane_flight
            "flight" -> R.drawable.ic_plane_flight
            "location" -> R.drawable.ic_location
            "check_mark1" -> R.drawable.check_icon
            "holiday_extras" -> R.drawable.ic_add
            "best_seller_extras" -> R.drawable.rating_star
            "discount_extras" -> R.drawable.discouted_ancillary
            "country" -> R.drawable.country
            "extra" -> R.drawable.ic_add
            "account" -> R.drawable.ic_account
            "calendar" -> R.drawable.ic_calender
            "calendar1" -> R.drawable.ic_hotel_activities
            "chat" -> R.drawable.guide_online
            "phone" -> R.drawable.ic_phone
            "skiholiday" -> R.drawable.ic_skiholiday
            "email" -> R.drawable.email
            "search" -> R.drawable.ic_search
            "clock" -> R.drawable.ic_clock
            "nearme" -> R.drawable.ic_nearme
            "camper" -> R.drawable.ic_campervan
            "bookingcom" -> R.drawable.ic_bookingcom
            "shrink" -> R.drawable.card_toggle_icon
            "date" -> R.drawable.date
            "train" -> R.drawable.train
            "user" -> R.drawable.ic_user
            "weather_cloudy" -> R.drawable.weather_cloudy
            "weather_partially_cloudy" -> R.drawable.weather_partially_sunny
            "weather_hazy" -> R.drawable.weather_hazy
            "weather_rain" -> R.drawable.weather_rain
            "weather_snow" -> R.drawable.weather_snow
            "weather_lightning" -> R.drawable.weather_ligthning
            "weather_sun" -> R.drawable.weather_sun
            "no_rain" -> R.drawable.weather_no_rain
            "rain" -> R.drawable.weather_rain_drop
            "wind" -> R.drawable.weather_wind
            "temperature" -> R.drawable.weather_temp
            "water_temp" -> R.drawable.weather_water_temperature
            "wifi" -> R.drawable.wifi
            "map" -> R.drawable.map
            "poi" -> R.drawable.poi
            "boat" -> R.drawable.ic_boat
            "restaurant" -> R.drawable.ic_eat
            "temperature2" -> R.drawable.weather_temp
            "car rental" -> R.drawable.car
            "travel_agent" -> R.drawable.ic_phone
            "car_holiday" -> R.drawable.ic_cars_holiday_search
            "car_hire" -> R.drawable.ic_car_hire
            "blog" -> R.drawable.blog
            "star" -> R.drawable.rating_star
            "hotel" -> R.drawable.ic_hotel
            "plane" -> R.drawable.ic_plane
            "vipselection" -> R.drawable.ic_vipsection
            "holiday" -> R.drawable.ic_holiday_search
            "travel-document" -> R.drawable.ic_doc
            else -> -1
        }
    }

    /**
     * Unlike getDrawableResource, this matches case-sensitively without lowercasing. Null or any
     * non-weather name falls back to the plain weather_temp drawable instead of -1, so
     * "WEATHER_SUN" yields weather_temp.
     */
    fun getColoredWeatherIcon(icon: String?): Int = when (icon) {
        "weather_cloudy" -> R.drawable.weather_colored_cloudy
        "weather_partially_cloudy" -> R.drawable.weather_colored_partially_sunny
        "weather_hazy" -> R.drawable.weather_colored_hazy
        "weather_rain" -> R.drawable.weather_colored_rain
        "weather_snow" -> R.drawable.weather_colored_snow
        "weather_lightning" -> R.drawable.weather_colored_storm
        "weather_sun" -> R.drawable.weather_colored_sun
        else -> R.drawable.weather_temp
    }

    /**
     * Reverse lookup for the seventeen tab icons that getMappedDrawableResource accepts; null or
     * any other id gives an empty string. Every listed id round-trips: the name returned here,
     * passed to getMappedDrawableResource, gives back the same id.
     */
    fun getIconName(resourceId: Int?): String {
        return when (resourceId) {
            R.drawable.ic_holiday_search -> "holiday"
            R.drawable.ic_plane -> "plane"
            R.drawable.ic_boat -> "boat"
            R.drawable.ic_hotel -> "hotel"
            R.drawable.ic_skiholiday -> "skiholiday"
            R.drawable.ic_last_minute -> "last_minute"
            R.drawable.ic_cars_holiday_search -> "car_holiday"
            R.drawable.ic_weekendbreak -> "weekendbreak"
            R.drawable.ic_citybreak -> "citybreak"
            R.drawable.ic_excursions -> "excursions"
            R.drawable.ic_nearme -> "nearme"
            R.drawable.ic_campervan -> "camper"
            R.drawable.ic_vipsection -> "vipselection"
            R.drawable.ic_multi_trip -> "multitrip"
            R.drawable.ic_offers -> "offers"
            R.drawable.ic_bookingcom -> "bookingcom"
            // ic_add is named "more_tab" here, a name that getDrawableResource does not know. The
            // result should go to getMappedDrawableResource, which maps "more_tab" back to ic_add.
            R.drawable.ic_add -> "more_tab"
            else -> ""
        }
    }

    /**
     * Tab-icon counterpart of getDrawableResource, with the same null/empty check and
     * default-locale lowercasing, returning -1 for anything unlisted. Names such as "hotel"
     * resolve to the same id in both functions, but only this one accepts "more_tab".
     */
    fun getMappedDrawableResource(icon: String?): Int {
        if (icon == null || icon.isEmpty()) {
            return -1
        }
        // These are the same seventeen names that getIconName produces, so the two functions stay
        // in sync only if entries are added to both.
        return when (icon.lowercase(Locale.getDefault())) {
            "holiday" -> R.drawable.ic_holiday_search
            "hotel" -> R.drawable.ic_hotel
            "car_holiday" -> R.drawable.ic_cars_holiday_search
            "skiholiday" -> R.drawable.ic_skiholiday
            "citybreak" -> R.drawable.ic_citybreak
            "excursions" -> R.drawable.ic_excursions
            "weekendbreak" -> R.drawable.ic_weekendbreak
            "multitrip" -> R.drawable.ic_multi_trip
            "vipselection" -> R.drawable.ic_vipsection
            "camper" -> R.drawable.ic_campervan
            "last_minute" -> R.drawable.ic_last_minute
            "more_tab" -> R.drawable.ic_add
            "offers" -> R.drawable.ic_offers
            "bookingcom" -> R.drawable.ic_bookingcom
            "nearme" -> R.drawable.ic_nearme
            "boat" -> R.drawable.ic_boat
            "plane" -> R.drawable.ic_plane
            else -> -1
        }
    }
}
