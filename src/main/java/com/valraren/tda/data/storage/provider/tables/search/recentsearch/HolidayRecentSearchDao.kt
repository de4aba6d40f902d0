/*
 * Room DAO for holiday_recent_searches. It looks up, deletes and streams recent holiday searches.
 * Timestamps and departure dates are compared and sorted as text, so every range and order query
 * relies on them being stored in a lexically sortable format. Writes replace on conflict for
 * single inserts but abort for bulk inserts. replaceAll wraps a full delete and a reload in one
 * transaction.
 */
package com.valraren.tda.data.storage.provider.tables.search.recentsearch

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.converters.IntListConverter
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
@TypeConverters(IntListConverter::class)
interface HolidayRecentSearchDao {

    /**
     * LIKE without wildcards matches searchId ignoring ASCII case, and % or _ inside the argument
     * act as wildcards.
     */
    @Query(
        "SELECT * FROM holiday_recent_searches" +
            " WHERE searchId LIKE :searchId"
    )
    fun getBySearchId(searchId: String): Single<HolidayRecentSearchEntity>

    @Query(
        "SELECT * FROM holiday_recent_searches" +
            " ORDER BY timestamp DESC LIMIT 6"
    )
    /**
     * Only the six highest timestamps are emitted, and the Flowable re-emits whenever the table
     * changes.
     */
    fun observeRecent(): Flowable<List<HolidayRecentSearchEntity>>

    @Query(
        "DELETE FROM holiday_recent_searches" +
            " WHERE searchId LIKE :searchId"
    )
    fun deleteBySearchId(searchId: String): Completable

    /**
     * Each entity is matched by its primary key, and rows that are not found are skipped.
     */
    @Delete
    fun delete(recentSearches: List<HolidayRecentSearchEntity>)

    @Query(
        "SELECT * FROM holiday_recent_searches " +
            "WHERE departureDate >= :minDepartureDate AND timestamp >= :minTimestamp " +
            "ORDER BY timestamp DESC"
    )
    /**
     * Both filters use string comparison and are inclusive, so a search on the boundary departure
     * date or timestamp is kept.
     */
    fun getSearchesSince(
        minDepartureDate: String,
        minTimestamp: String
    ): Single<List<HolidayRecentSearchEntity>>

    /**
     * Departure dates from fromDate to toDate, both inclusive. Results come newest first.
     */
    @Query(
        "SELECT * FROM holiday_recent_searches " +
            "WHERE departureDate >= :fromDate AND departureDate <= :toDate " +
            "ORDER BY timestamp DESC"
    )
    fun getInWindow(fromDate: String, toDate: String): Single<List<HolidayRecentSearchEntity>>

    @Query("DELETE FROM holiday_recent_searches")
    fun deleteAll()

    @Query(
        "SELECT * FROM holiday_recent_searches" +
            " ORDER BY  timestamp  DESC LIMIT 1"
    )
    /**
     * With an empty table, Room makes this Single fail with EmptyResultSetException instead of
     * emitting.
     */
    fun getLatest(): Single<HolidayRecentSearchEntity>

    /**
     * REPLACE deletes any row that conflicts on a key or unique constraint and then inserts the
     * new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: HolidayRecentSearchEntity)

    @Transaction
    fun replaceAll(recentSearches: List<HolidayRecentSearchEntity>) {
        deleteAll()
        insertAll(recentSearches)
    }

    @Insert
    fun insertAll(entities: List<HolidayRecentSearchEntity>)
}
