/*
 * Room access to the trip_dash_board table by booking reference: read one cached dashboard, insert
 * one, or delete the matching rows.
 */
package com.valraren.tda.components.tripdashboard.models.db.dashboard

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface TripDashboardDao {

    /**
     * Room's Single signals an error instead of emitting when no row matches.
     */
    @Query(SELECT_BY_BOOKING_REF)
    fun getTripDashBoardEntityByBookingId(bookingId: String): Single<TripDashboardEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addTripDashBoardEntity(tripDashboardEntity: TripDashboardEntity)

    @Query(CLEAR_RESULT_BY_BOOKING_REF)
    fun clearResultById(bookingId: String): Completable

    companion object {
        /**
         * LIKE without wildcards acts as equality, but SQLite's LIKE ignores ASCII case and treats
         * % and _ in the id as wildcards.
         */
        const val SELECT_BY_BOOKING_REF =
            "SELECT * FROM trip_dash_board  WHERE booking_ref LIKE :bookingId"

        const val CLEAR_RESULT_BY_BOOKING_REF =
            "DELETE FROM trip_dash_board WHERE booking_ref LIKE :bookingId"
    }
}
