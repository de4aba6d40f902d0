/*
 * Holds an optional call to action and an optional banner. Either may be absent, and a banner
 * needs a title.
 */
package com.valraren.tda.components.hotel.entities

import com.valraren.tda.data.models.generic.CallToAction

data class HotelCheckInAvailability(
    val cta: CallToAction? = null,
    val hotelBanner: HotelBanner? = null
) {
    data class HotelBanner(
        val title: String,
        val subtitle: String? = null
    )
}
