/*
 * Pairs an optional start and end date, both null by default.
 */
package com.valraren.tda.components.flight.model

import java.util.Date

data class BookingDates(
    val startDate: Date? = null,
    val endDate: Date? = null,
)
