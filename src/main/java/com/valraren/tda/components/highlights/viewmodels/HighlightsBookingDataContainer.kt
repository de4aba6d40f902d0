/*
 * Groups a booking reference and reservation code with a BookingResponse as one immutable value.
 */
package com.valraren.tda.components.highlights.viewmodels

import com.valraren.network.models.response.booking.BookingResponse

data class HighlightsBookingDataContainer(
    val bookingReference: String,
    val reservationCode: String,
    val bookingByIdResponse: BookingResponse
)
