/*
 * Room access to the flightCheckIn table: insert replaces any row holding the same booking
 * reference, lookups come back either as an RxJava Single or as a blocking nullable result, and
 * deletes remove one reference or every row.
 */
package com.valraren.tda.data.storage.provider.tables.flightcheckin

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface FlightCheckInDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(flightCheckInEntity: FlightCheckInEntity)

    @Query(
        FlightCheckInEntity.GET_FLIGHT_BY_BOOKING_REFERENCE_ASYNC_QUERY
    )
    /**
     * Room makes this Single fail with an error when no row matches, where findByBookingReference
     * returns null instead.
     */
    fun findByBookingReferenceAsync(bookingReference: String): Single<FlightCheckInEntity>

    @Query(
        FlightCheckInEntity.GET_FLIGHT_BY_BOOKING_REFERENCE_QUERY
    )
    fun findByBookingReference(bookingReference: String): FlightCheckInEntity?

    @Query(FlightCheckInEntity.DELETE_FLIGHT_QUERY)
    fun deleteAll()

    @Query(FlightCheckInEntity.DELETE_FLIGHT_BY_BOOKING_REFERENCE_QUERY)
    fun deleteByBookingReference(bookingReference: String)

    companion object
}
