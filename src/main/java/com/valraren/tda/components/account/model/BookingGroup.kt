package com.valraren.tda.components.account.model

import androidx.annotation.StringRes
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity

/**
 * Data class for BookingGroup which helps us split bookings and
 * excursions and associate them in reservation and booking reference categories
 */
data class BookingGroup(
    val bookingReference: String = "",
    val bookings: List<BookingSummaryModel>? = null,
    val excursions: List<BookedExcursionsEntity>? = null,
    val isDeletable: Boolean = false,
    @StringRes val bookingReferenceLabel: Int = -1,
    @StringRes val reservationCodeReferenceLabel: Int? = null,
    val excursionStatus: Int? = null,
    val isGardaBooking: Boolean = false,
)
