/*
 * Booking payload: JSON bookings is read as garda, bookingSummary as genericBooking; both default
 * to null.
 */
package com.valraren.network.models.response.booking

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.garda.Garda

data class BookingResponse(
    @JsonProperty("bookings")
    val garda: Garda? = null,
    @JsonProperty("bookingSummary")
    val genericBooking: GenericBooking? = null,
)
