/*
 * Room DAO for the excursions table that stores a list entity, finds one by reservation code or
 * clears the table.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.list

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Single

/**
 * These give access to excursions storage operations
 */
@Dao
interface ExcursionsListDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(excursionsListEntity: ExcursionsListEntity)

    /**
     * LIKE without wildcards still matches case-insensitively for ASCII. The Single fails when no
     * row matches.
     */
    @Query("SELECT * FROM  excursions WHERE reservation_code LIKE :reservationCode")
    fun findByReservationCode(reservationCode: String?): Single<ExcursionsListEntity>

    @Query("DELETE FROM excursions")
    fun deleteAll()

    companion object
}
