/*
 * Defines the generic_booking Room table. Each row is keyed by reservation code, and the whole
 * GenericBooking sits in the single booking column. The converter registered on the class,
 * GenericBookingConverter, turns that object into a storable value and back.
 */
package com.valraren.tda.data.storage.provider.tables.booking

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.booking.GenericBooking
import com.valraren.tda.data.storage.provider.tables.booking.converters.GenericBookingConverter

@Entity(tableName = "generic_booking")
@TypeConverters(
    GenericBookingConverter::class
)
data class GenericBookingEntity(
    @ColumnInfo(name = "reservation_code")
    @PrimaryKey
    val reservationCode: String,
    @ColumnInfo(name = "booking")
    val booking: GenericBooking,
) {
    companion object
}
