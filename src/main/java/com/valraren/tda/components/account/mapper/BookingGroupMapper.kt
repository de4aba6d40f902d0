/*
 * Turns a source of booking data of type T into flat booking summaries, or into groups that also
 * hold booked excursions and mark the currently selected booking.
 */
package com.valraren.tda.components.account.mapper

import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity

/**
 * Helpers to group bookings based on the given data.
 */
interface BookingGroupMapper<T> {

    fun getBookingSummaries(data: T): List<BookingSummaryModel>

    fun groupBookings(
        data: T,
        bookedExcursions: List<BookedExcursionsEntity>,
        selectedBookingIdentifier: BookingIdentifier,
    ): List<BookingGroup>
}
