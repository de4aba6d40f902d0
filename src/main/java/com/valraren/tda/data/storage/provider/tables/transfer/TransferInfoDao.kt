/*
 * Room DAO for transfers_info, keyed by bookingId plus pickupDate. Lookups and inserts use that
 * pair, and deletion uses bookingId alone.
 */
package com.valraren.tda.data.storage.provider.tables.transfer

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface TransferInfoDao {

    @Query("SELECT * FROM transfers_info WHERE bookingId = :bookingId AND pickupDate = :pickupDate")
    fun findByBookingIdAndPickupDate(bookingId: String, pickupDate: Long) : Single<TransferInfoEntity>

    /**
     * This removes every pickup date stored for the booking. It is not reactive, so it runs on the
     * calling thread.
     */
    @Query("DELETE FROM transfers_info WHERE bookingId = :bookingId")
    fun deleteByBookingId(bookingId: String)

    /**
     * REPLACE overwrites an existing row with the same bookingId and pickupDate instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: TransferInfoEntity)

    companion object
}
