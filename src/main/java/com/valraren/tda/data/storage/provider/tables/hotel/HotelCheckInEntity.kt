/*
 * One stored check-in, unique per reservation_code and cmd_id pair, whose country code map is kept
 * in a single column through ParamsHashMapConverter.
 */
package com.valraren.tda.data.storage.provider.tables.hotel

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.tda.data.storage.provider.tables.tokendata.converters.ParamsHashMapConverter

/**
 * A booking row with the same reservation_code must exist before insert, and deleting that booking
 * deletes this check-in and, through their own keys, its guests and saved fields.
 */
@Entity(
    tableName = "hotel_check_in",
    foreignKeys = [
        ForeignKey(
            entity = BookingEntity::class,
            parentColumns = ["reservation_code"],
            childColumns = ["reservation_code"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["reservation_code", "cmd_id"], name = "hotel_check_in_unique_index", unique = true)
    ]
)
@TypeConverters(ParamsHashMapConverter::class)
data class HotelCheckInEntity constructor(

    @ColumnInfo(name = "cmd_id")
    val cmdId: String,
    @ColumnInfo(name = "reservation_code")
    val bookingReference: String,
    @ColumnInfo(name = "country_codes")
    val countryCodes: Map<String, String>
) {
    /**
     * Left at 0 so SQLite assigns the id on insert; being outside the constructor, Room sets it
     * after reading a row.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0

    companion object
}
