/*
 * Pairs a booking's reservation code and reference with a nullable count and a reassignable start
 * date.
 */
package com.valraren.tda.data.storage.provider.tables.checklist

data class JoinChecklistsBookingStartDate(
    val bookingReservationCode: String,
    val bookingReference: String,
    val nonDefaultCount: Int? = 0,
    var startDate: String
)
