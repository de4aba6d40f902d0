/*
 * Room data access for a hotel check-in and its two child tables, guests and their saved form
 * fields, with every call returned as an RxJava type that runs when subscribed. Callers insert the
 * check-in first and use its returned row id as each guest's check_in_id, then store fields keyed
 * to guest row ids. Deleting the check-in also removes its guests and fields through the cascading
 * foreign keys.
 */
package com.valraren.tda.data.storage.provider.tables.hotel

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface HotelCheckInDao {

    /**
     * Both arguments are LIKE patterns, so % and _ act as wildcards and ASCII case is ignored.
     */
    @Query("DELETE FROM hotel_check_in WHERE cmd_id LIKE :cmdId AND reservation_code LIKE :bookingId")
    fun deleteByCmdIdAndBookingId(cmdId: String, bookingId: String): Completable

    /**
     * Emits the new row id; with IGNORE, a repeated reservation_code and cmd_id pair inserts
     * nothing and the id is -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertCheckIn(entity: HotelCheckInEntity): Single<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertPax(vararg hotelCheckInPaxEntity: HotelCheckInPaxEntity): Completable

    /**
     * The WHERE test on joined columns drops guests whose check-in fails either pattern, so this
     * LEFT JOIN behaves as an inner join.
     */
    @Query("SELECT hotel_check_in_pax.* FROM hotel_check_in_pax " +
            "LEFT JOIN hotel_check_in ci ON ci.id=hotel_check_in_pax.check_in_id AND ci.cmd_id like :cmdId AND ci.reservation_code like :bookingId " +
            "WHERE ci.cmd_id IS NOT NULL AND reservation_code IS NOT NULL")
    fun getPaxEntities(cmdId: String, bookingId: String): Single<List<HotelCheckInPaxEntity>>

    /**
     * REPLACE deletes any row with the same key and pax_id before inserting, so the field gets a
     * fresh row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPaxSavedFields(vararg entity: HotelCheckInPaxSavedFieldEntity): Completable

    /**
     * Matches cmd_id only; Room emits an error when no row matches.
     */
    @Query("SELECT * FROM hotel_check_in WHERE cmd_id LIKE :cmdId")
    fun getCheckIn(cmdId: String): Single<HotelCheckInEntity>

    @Query("SELECT hotel_check_in_pax_saved_field.id, hotel_check_in_pax_saved_field.key, hotel_check_in_pax_saved_field.value, hotel_check_in_pax_saved_field.valid, hotel_check_in_pax_saved_field.pax_id FROM hotel_check_in_pax_saved_field " +
            "LEFT JOIN hotel_check_in_pax pax ON pax.id=hotel_check_in_pax_saved_field.pax_id " +
            "LEFT JOIN hotel_check_in ci ON ci.cmd_id LIKE :cmdId AND ci.reservation_code LIKE :bookingId AND pax.check_in_id=ci.id " +
            "WHERE ci.id IS NOT NULL")
    fun getPaxSavedFields(cmdId: String, bookingId: String): Single<List<HotelCheckInPaxSavedFieldEntity>>

    /**
     * Same query as getPaxSavedFields, but Room re-emits the list whenever the queried tables
     * change.
     */
    @Query("SELECT hotel_check_in_pax_saved_field.id, hotel_check_in_pax_saved_field.key, hotel_check_in_pax_saved_field.value, hotel_check_in_pax_saved_field.valid, hotel_check_in_pax_saved_field.pax_id FROM hotel_check_in_pax_saved_field " +
            "LEFT JOIN hotel_check_in_pax pax ON pax.id=hotel_check_in_pax_saved_field.pax_id " +
            "LEFT JOIN hotel_check_in ci ON ci.cmd_id LIKE :cmdId AND ci.reservation_code LIKE :bookingId AND pax.check_in_id=ci.id " +
            "WHERE ci.id IS NOT NULL")
    fun observePaxSavedFields(cmdId: String, bookingId: String): Flowable<List<HotelCheckInPaxSavedFieldEntity>>

    companion object
}
