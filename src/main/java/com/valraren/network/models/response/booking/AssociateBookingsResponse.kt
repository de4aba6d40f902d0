/*
 * Result of associating bookings: a timestamp and one outcome per booking.
 */
package com.valraren.network.models.response.booking

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class AssociateBookingsResponse(
    @JsonFormat(
        pattern = "yyyy-MM-dd'T'HH:mm:ss",
        shape = JsonFormat.Shape.STRING
    )
    @JsonProperty("timestamp")
    val timestamp: Date,

    @JsonProperty("bookings")
    val bookings: List<AssociatedBookingBody>
)
