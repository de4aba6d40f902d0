/*
 * Room DAO for the flight_holiday_recent_searches table. Lists of ints are stored through
 * IntListConverter. Writes insert single rows, bulk rows or replace the whole table at once. Reads
 * return one search by searchId or stream the six most recent.
 */
package com.valraren.tda.data.storage.provider.tables.search.recentsearch

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import com.valraren.network.models.response.search.recent.FlightRecentSearch
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.converters.IntListConverter
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
@TypeConverters(IntListConverter::class)
interface FlightRecentSearchDao {

    /**
     * This uses the default ABORT strategy, so a searchId already in the table violates the unique
     * index and the insert throws.
     */
    @Insert
    fun insert(entity: FlightRecentSearchEntity)

    @Transaction
    fun replaceAll(recentSearches: List<FlightRecentSearchEntity>) {
        deleteAll()
        insertAll(recentSearches)
    }

    /**
     * The result is mapped onto the network model FlightRecentSearch, matching columns to its
     * fields by name; LIKE ignores ASCII case, and % or _ in searchId act as wildcards.
     */
    @Query("SELECT * FROM flight_holiday_recent_searches" +
            "  WHERE searchId LIKE :searchId")
    fun getBySearchId(searchId: String): Single<FlightRecentSearch>

    /**
     * The timestamp column is text, so DESC gives newest first only if timestamps sort lexically
     * in time order.
     */
    @Query("SELECT * FROM flight_holiday_recent_searches " +
            " ORDER BY timestamp DESC LIMIT 6")
    fun observeRecent(): Flowable<List<FlightRecentSearchEntity>>

    @Query("DELETE FROM flight_holiday_recent_searches " +
            " WHERE searchId LIKE :searchId")
    fun deleteBySearchId(searchId: String): Completable

    @Query("DELETE FROM flight_holiday_recent_searches")
    fun deleteAll()

    @Insert
    fun insertAll(entities: List<FlightRecentSearchEntity>)
}
