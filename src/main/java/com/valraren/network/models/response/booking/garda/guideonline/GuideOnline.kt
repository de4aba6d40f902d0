/*
 * Maps a JSON object with a booking flag, a status, nested GolTexts and an SMS number. Every field
 * has a default: false for the flag and null for the rest.
 */
package com.valraren.network.models.response.booking.garda.guideonline

import com.fasterxml.jackson.annotation.JsonProperty

data class GuideOnline(
    @JsonProperty("isAvailableForBooking")
    var isAvailableForBooking: Boolean = false,

    @JsonProperty("status")
    val status: String? = null,

    @JsonProperty("texts")
    val texts: GolTexts? = null,

    @JsonProperty("smsNumber")
    val smsNumber: String? = null
)
