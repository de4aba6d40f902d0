/*
 * Strips booking-specific fields from a details request unless the caller has a valid booking.
 */
package com.valraren.tda.components.excursions.repository

import com.valraren.network.models.request.excursions.details.ExcursionDetailsRequest

object ExcursionDetailsRequestValidator {

    fun filterByBookingAccess(
        request: ExcursionDetailsRequest,
        hasValidBooking: Boolean,
    ): ExcursionDetailsRequest {
        // When hasValidBooking is false, hotelId, hotelName, fromDate, toDate and bookingRef all
        // become null and only excursionId is kept. When it is true, the fields are copied
        // unchanged into a new request.
        val filterIfNoValidBooking = { v: String? -> if (hasValidBooking) v else null }
        return ExcursionDetailsRequest(
            hotelId = filterIfNoValidBooking(request.hotelId),
            hotelName = filterIfNoValidBooking(request.hotelName),
            fromDate = filterIfNoValidBooking(request.fromDate),
            toDate = filterIfNoValidBooking(request.toDate),
            bookingRef = filterIfNoValidBooking(request.bookingRef),
            excursionId = request.excursionId,
        )
    }
}
