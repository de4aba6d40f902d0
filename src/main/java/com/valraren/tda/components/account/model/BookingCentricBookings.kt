/*
 * Holds two nullable booking lists side by side, one of GardaData and one of GenericBookingEntity.
 */
package com.valraren.tda.components.account.model

import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingEntity
import com.valraren.tda.data.storage.provider.tables.garda.GardaData

data class BookingCentricBookings(
    val gardaBookings: List<GardaData>?,
    val genericBookings: List<GenericBookingEntity>?
)
