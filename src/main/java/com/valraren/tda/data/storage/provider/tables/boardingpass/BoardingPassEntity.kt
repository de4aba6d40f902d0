/*
 * Holds one row per booking reference, made unique by its index, with that booking's boarding
 * passes stored as a converted column. The generated _id sits outside the primary constructor, so
 * data-class equality and copy ignore it.
 */
package com.valraren.tda.data.storage.provider.tables.boardingpass

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.boardingpass.FlightBoardingPass
import com.valraren.tda.data.storage.provider.tables.boardingpass.converters.FlightBoardingPassesListConverter

@Entity(
    tableName = BoardingPassDao.TABLE_NAME,
    indices = [Index(unique = true, value = [BoardingPassDao.COL_BOOKING_REF])],
)
@TypeConverters(FlightBoardingPassesListConverter::class)
data class BoardingPassEntity(
    @ColumnInfo(name = BoardingPassDao.COL_BOOKING_REF)
    val bookingReference: String?,
    @ColumnInfo(name = BoardingPassDao.COL_BOARDING_PASS)
    val flightBoardingPasses: List<FlightBoardingPass>?,
) {
    @Ignore
    constructor() : this(null, null)

    /**
     * When this is left at 0, Room treats the key as unset and assigns one on insert.
     */
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0

    companion object
}
