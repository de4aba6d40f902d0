/*
 * Room access to the gardas table and the bookings table, linked by bookings.garda_booking_ref
 * holding a gardas.booking_ref value. Inserts replace rows on key conflict, and
 * insertGardaWithBookings writes a garda and its bookings in one transaction. Reads mostly return
 * RxJava Singles, including GardaData results that Room fills with each garda's matching bookings.
 * Deletes take a reference or clear a whole table, one table per call.
 */
package com.valraren.tda.data.storage.provider.tables.garda

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import io.reactivex.Single

@Dao
abstract class GardaDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertGarda(garda: GardaEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBookings(bookingEntity: List<BookingEntity>)

    /**
     * Open rather than abstract, so Room generates an override that wraps both inserts in one
     * transaction; if inserting the bookings throws, the garda row is rolled back too.
     */
    @Transaction
    open fun insertGardaWithBookings(garda: GardaEntity, bookingEntity: List<BookingEntity>) {
        insertGarda(garda)
        insertBookings(bookingEntity)
    }

    @Update
    abstract fun updateBookings(vararg bookingEntity: BookingEntity)

    @Query("SELECT * FROM bookings")
    abstract fun getAllBookings(): Single<List<BookingEntity>>

    @Query(GardaEntity.GET_ALL_GARDAS_QUERY)
    abstract fun getAllGardas(): Single<List<GardaData>>

    @Query(GardaEntity.DELETE_GARDA_BY_GARDA_ID_QUERY)
    abstract fun deleteGardaByBookingReference(gardaReference: String)

    @Query("DELETE FROM bookings WHERE garda_booking_ref LIKE :bookingReference")
    abstract fun deleteBookingByGardaReference(bookingReference: String)

    @Query(GardaEntity.DELETE_ALL_GARDAS_QUERY)
    abstract fun deleteAllGardas()

    @Query("DELETE FROM bookings")
    abstract fun deleteAllBookings()

    /**
     * One string per booking row, so a garda with three bookings appears three times in the list.
     */
    @Query("SELECT bookings.garda_booking_ref FROM bookings")
    abstract fun getGardaBookingReferences(): Single<List<String>>

    @Query(GardaEntity.GET_GARDA_BY_BOOKING_REFERENCE_ASYNC_QUERY)
    abstract fun getGardaByBookingReference(bookingReference: String): Single<GardaData>

    @Query("SELECT * FROM bookings WHERE reservation_code LIKE :reservationCode")
    abstract fun getBookingByReservationCode(reservationCode: String): BookingEntity?

    @Query("SELECT * FROM bookings WHERE reservation_code LIKE :reservationCode")
    abstract fun getBookingAsyncByReservationCode(reservationCode: String): Single<BookingEntity>

    /**
     * Reads only the guide_online column; when no booking matches, the Single fails instead of
     * emitting.
     */
    @Query("SELECT guide_online FROM bookings WHERE reservation_code LIKE :reservationCode")
    abstract fun getGuideOnline(reservationCode: String): Single<String>

    companion object
}
