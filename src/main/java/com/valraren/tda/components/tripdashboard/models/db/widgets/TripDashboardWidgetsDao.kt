/*
 * Gives Room access to stored dashboard widget rows, which are looked up by reservation code and
 * returned as an RxJava Single.
 */
package com.valraren.tda.components.tripdashboard.models.db.widgets

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valraren.tda.components.tripdashboard.models.db.widgets.TripDashboardWidgetsEntity.Companion.RESERVATION_CODE
import io.reactivex.Single

@Dao
interface TripDashboardWidgetsDao {

    @Query(SELECT_BY_BOOKING_REF)
    fun getTripDashBoardWidgetEntityByBookingId(bookingId: String): Single<TripDashboardWidgetsEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addTripDashBoardWidgetsEntity(tripDashboardEntity: TripDashboardWidgetsEntity)


    companion object {
        // With no wildcards in bookingId, LIKE acts in SQLite as an equality match that ignores
        // ASCII case.
        const val SELECT_BY_BOOKING_REF =
            "SELECT * FROM trip_dash_board_widgets  WHERE $RESERVATION_CODE LIKE :bookingId"
    }
}
