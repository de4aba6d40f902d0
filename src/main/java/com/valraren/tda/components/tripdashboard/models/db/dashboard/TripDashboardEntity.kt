/*
 * Room row that caches one dashboard response under a booking reference, with the response column
 * stored through TripDashboardResponseEntityConverter.
 */
package com.valraren.tda.components.tripdashboard.models.db.dashboard

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "trip_dash_board")
@TypeConverters(TripDashboardResponseEntityConverter::class)
data class TripDashboardEntity(
    @ColumnInfo(name = RESPONSE)
    val tripDashboardResponseEntity: TripDashboardResponseEntity,
    @ColumnInfo(name = BOOKING_REF)
    val bookingId: String
) {
    /**
     * Left at 0 so that Room assigns the id on insert; it sits outside the constructor, so
     * data-class equals and hashCode ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID)
    var id: Int = 0

    companion object {
        const val ID = "_id"
        const val NOT_SET = -1
        const val RESPONSE = "response"
        const val BOOKING_REF = "booking_ref"
    }
}
