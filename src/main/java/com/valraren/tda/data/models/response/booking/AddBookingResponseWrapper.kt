/*
 * Keeps a BookingResponse together with the OkHttp Headers returned alongside it.
 */
package com.valraren.tda.data.models.response.booking

import com.valraren.network.models.response.booking.BookingResponse
import okhttp3.Headers

data class AddBookingResponseWrapper(
    val response: BookingResponse,
    val responseHeaders: Headers
)
