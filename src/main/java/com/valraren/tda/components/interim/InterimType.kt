package com.valraren.tda.components.interim

import androidx.annotation.StringRes
import com.valraren.tda.R

/**
 * The kinds of interim (info) screen. [routingString] is the `type` query value of the interim
 * route, [apiSuffix] the `{type}` of `GET /api/app/interim/{type}` and [routingStringResource] the
 * string resource holding the routing value (used as a CTA link and as the fragment's int id).
 */
enum class InterimType(
    val routingString: String,
    val apiSuffix: String,
    @StringRes val routingStringResource: Int
) {
    HOTEL_CHECKIN("hotelcheckin", "hotelcheckin", R.string.interim_type_hotel_checkin),
    EXCURSIONS("excursions", "excursions", R.string.interim_type_excursions),
    CONTACT("contact", "contact", R.string.interim_type_contact),
    CLICKTOCALL("clicktocall", "clicktocall", R.string.interim_type_click_to_call),
    HELPLOGIN("helplogin", "helplogin", R.string.interim_type_help_login);

    companion object {
        /** Matches the route's `type` value, ignoring case; null when none matches. */
        @JvmStatic
        fun fromRoutingString(routingString: String): InterimType? =
            values().firstOrNull { it.routingString.equals(routingString, ignoreCase = true) }

        /** Matches the routing string resource id; any other id (0 when absent) gives CONTACT. */
        @JvmStatic
        fun fromRoutingInt(@StringRes routingInt: Int): InterimType =
            values().firstOrNull { it.routingStringResource == routingInt } ?: CONTACT
    }
}
