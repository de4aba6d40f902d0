package com.valraren.network.models.response.checkin.availability

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.simplecta.CallToAction

/**
 * Availability of the hotel check-in feature: an optional banner and an optional CTA.
 */
data class HotelCheckInAvailability(
    @JsonProperty(value = "banner") val hotelCheckInBanner: HotelCheckInBanner? = null,
    @JsonProperty(value = "cta") val cta: CallToAction? = null
)
