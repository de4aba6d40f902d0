/*
 * Stores one dashboard response per booking in a single Room row, with the response kept in one
 * column through the converter. Each row's reservation code must exist in the bookings table, and
 * deleting that booking deletes the row.
 */
package com.valraren.tda.components.tripdashboard.models.db.widgets

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity

@Entity(
    tableName = "trip_dash_board_widgets",
    foreignKeys = [ForeignKey(
        entity = BookingEntity::class,
        parentColumns = [TripDashboardWidgetsEntity.RESERVATION_CODE],
        childColumns = [TripDashboardWidgetsEntity.RESERVATION_CODE],
        onDelete = ForeignKey.CASCADE
    )]
)
@TypeConverters(
    TripDashboardWidgetsResponseEntityConverter::class
)
data class TripDashboardWidgetsEntity(
    @ColumnInfo(name = RESPONSE)
    val tripDashboardResponseEntity: TripDashboardWidgetsResponseEntity,
    @ColumnInfo(name = RESERVATION_CODE)
    val reservationCode: String

) {

    /**
     * Starts at 0 so Room treats it as unset and assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID)
    var id: Int = 0

    companion object {
        const val RESERVATION_CODE = "reservation_code"
        const val RESPONSE = "response"
        const val NOT_SET = -1
        const val ID = "_id"
    }
}
