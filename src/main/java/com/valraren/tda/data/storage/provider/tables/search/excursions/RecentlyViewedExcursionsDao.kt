/*
 * Room access to the recently viewed excursions table, keyed by excursion id: insert or replace,
 * look up one excursion, list all newest first, delete some or all, and blank out the reservation
 * code.
 */
package com.valraren.tda.data.storage.provider.tables.search.excursions

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Single

@Dao
interface RecentlyViewedExcursionsDao {
    /**
     * Since excursion_id is the primary key, inserting an excursion that is already stored
     * replaces its row, for example with a newer timestamp.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(excursion: RecentlyViewedExcursionsEntity): Long

    @Query("SELECT * FROM recently_viewed_excursions WHERE excursion_id == :excursionId")
    fun getByExcursionId(excursionId: String): Single<RecentlyViewedExcursionsEntity>

    @Query("SELECT * FROM recently_viewed_excursions ORDER BY timestamp DESC")
    fun getAll(): Single<List<RecentlyViewedExcursionsEntity>>

    @Query("DELETE FROM recently_viewed_excursions")
    fun deleteAll()

    @Delete
    fun delete(list: List<RecentlyViewedExcursionsEntity>)

    /**
     * In SQLite, LIKE without wildcards matches ASCII case-insensitively, and any % or _ in
     * bookingReference acts as a wildcard; only the reservation code of matched rows is cleared.
     */
    @Query("UPDATE recently_viewed_excursions SET reservation_code = NULL WHERE reservation_code like :bookingReference")
    fun clearReservationCode(bookingReference: String)

    companion object
}
