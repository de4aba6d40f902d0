/*
 * One guest attached to a check-in row, with the Guest object stored in one column through
 * HotelCheckInPaxConverter.
 */
package com.valraren.tda.data.storage.provider.tables.hotel

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.data.storage.provider.tables.hotel.converters.HotelCheckInPaxConverter
import com.valraren.tda.data.storage.provider.tables.hotel.models.Guest

/**
 * checkInId must hold the id of an existing hotel_check_in row; the unique index allows each
 * pax_id once per check-in, so the IGNORE insert skips repeats.
 */
@Entity(
    tableName = "hotel_check_in_pax",
    foreignKeys = [
        ForeignKey(
            entity = HotelCheckInEntity::class,
            parentColumns = ["id"],
            childColumns = ["check_in_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["pax_id", "check_in_id"], name = "hotel_check_in_pax_index", unique = true)
    ]
)
@TypeConverters(HotelCheckInPaxConverter::class)
data class HotelCheckInPaxEntity constructor(

    @ColumnInfo(name = "pax_id")
    val paxId: String,
    @ColumnInfo(name = "check_in_id")
    val checkInId: Int,
    @ColumnInfo(name = "guest")
    val guest: Guest
) {
    /**
     * Saved fields point at this generated id, not at paxId.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0

    companion object
}
