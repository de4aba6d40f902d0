package com.valraren.tda.components.account.model

/**
 * Data class which splits the Booking summary into upcoming
 * bookings and past bookings
 */
data class TimeBasedBookingGroups(
    val currentOrUpcomingGroups: List<BookingGroup>,
    val pastGroups: List<BookingGroup>
)
