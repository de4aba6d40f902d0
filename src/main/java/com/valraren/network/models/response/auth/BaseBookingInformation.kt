/*
 * Booking fields shared by implementers; start and end times are Long values.
 */
package com.valraren.network.models.response.auth

interface BaseBookingInformation {
    val reservationCode: String
    val bookingReference: String
    val startDateTime: Long
    val endDateTime: Long
    val includeInHighlights: Boolean
}
