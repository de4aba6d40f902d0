/*
 * Room DAO for the boardingPass table, whose column-name constants the entity also uses. Lookups
 * and deletes match with LIKE, so % and _ in a reference act as wildcards. A REPLACE insert with
 * an existing booking reference replaces that row through the unique index.
 */
package com.valraren.tda.data.storage.provider.tables.boardingpass

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface BoardingPassDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(boardingPassEntity: BoardingPassEntity)

    @Query("DELETE FROM boardingPass")
    fun deleteAll()

    @Query("DELETE FROM boardingPass WHERE booking_reference LIKE :bookingReference")
    fun deleteByBookingReference(bookingReference: String)

    @Query("SELECT * FROM boardingPass WHERE booking_reference LIKE :bookingReference")
    fun findByBookingReference(bookingReference: String): Single<BoardingPassEntity>

    companion object {
        const val TABLE_NAME = "boardingPass"

        const val COL_BOOKING_REF = "booking_reference"

        const val COL_BOARDING_PASS = "boarding_passes"
    }
}
