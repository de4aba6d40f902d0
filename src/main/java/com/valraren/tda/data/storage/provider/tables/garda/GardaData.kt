/*
 * Room result type pairing one gardas row with every bookings row whose garda_booking_ref equals
 * its booking_ref; the no-argument constructor gives a blank garda and an empty list.
 */
package com.valraren.tda.data.storage.provider.tables.garda

import androidx.room.Embedded
import androidx.room.Relation
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity

data class GardaData(

    @Embedded
    val garda: GardaEntity,

    @Relation(
        entity = BookingEntity::class,
        parentColumn = "booking_ref",
        entityColumn = "garda_booking_ref"
    )
    val bookings: MutableList<BookingEntity>
) {
    constructor() : this(GardaEntity(), mutableListOf<BookingEntity>())
}
