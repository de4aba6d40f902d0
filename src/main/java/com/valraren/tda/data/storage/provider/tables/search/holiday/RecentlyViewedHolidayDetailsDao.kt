package com.valraren.tda.data.storage.provider.tables.search.holiday

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface RecentlyViewedHolidayDetailsDao {
    /**
     * Returns up to numOfResults rows, newest first, and emits again when the table changes; for
     * timestamps 5, 9 and 7 with a limit of 2 it gives 9 then 7.
     */
    @Query("SELECT * FROM recent_viewed_holiday_detail ORDER BY timestamp DESC LIMIT :numOfResults")
    fun observeRecent(numOfResults: Int): Flowable<List<RecentlyViewedHolidayDetailEntity>>

    /**
     * Same query as observeRecent, but it runs once and emits a single result.
     */
    @Query("SELECT * FROM recent_viewed_holiday_detail ORDER BY timestamp DESC LIMIT :numOfResults")
    fun getRecent(numOfResults: Int): Single<List<RecentlyViewedHolidayDetailEntity>>

    /**
     * Runs synchronously and returns null when no row has this key.
     */
    @Query("SELECT * FROM recent_viewed_holiday_detail WHERE key == :id")
    fun getById(id: String): RecentlyViewedHolidayDetailEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: RecentlyViewedHolidayDetailEntity)

    /**
     * Room matches these rows by their key column.
     */
    @Delete
    fun delete(items: List<RecentlyViewedHolidayDetailEntity>)

    @Query("DELETE FROM recent_viewed_holiday_detail WHERE key == :id")
    fun deleteById(id: String)

    @Query("DELETE FROM recent_viewed_holiday_detail")
    fun deleteAll()

    /**
     * Moves an existing entry up the recency order without rewriting its other columns; an unknown
     * id changes no row.
     */
    @Query("UPDATE recent_viewed_holiday_detail SET timestamp = :timestamp WHERE key == :id")
    fun updateTimestamp(id: String, timestamp: Long)

    companion object
}
