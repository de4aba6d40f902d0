/*
 * Gives Room access to the generic_booking table: inserts that replace on conflict, reads and an
 * existence check returned as RxJava Singles, and plain deletes.
 */
package com.valraren.tda.data.storage.provider.tables.booking

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
abstract class GenericBookingDao {

    /**
     * REPLACE drops any row with the same primary key before writing, so inserting again
     * overwrites a booking.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(booking: GenericBookingEntity)

    @Query("SELECT * FROM generic_booking")
    abstract fun getAll(): Single<List<GenericBookingEntity>>

    /**
     * Yields true once any row has a non-null reservation code.
     */
    @Query("SELECT COUNT(reservation_code) > 0 FROM generic_booking")
    abstract fun hasBookings(): Single<Boolean>

    @Query("DELETE FROM generic_booking")
    abstract fun deleteAll()

    @Query("DELETE FROM generic_booking WHERE reservation_code = :reservationCode")
    abstract fun deleteByReservationCode(reservationCode: String)

}
