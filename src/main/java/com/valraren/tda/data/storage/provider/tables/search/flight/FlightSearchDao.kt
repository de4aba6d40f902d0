/*
 * Room queries for cached flight search responses and configs, which are read as RxJava Singles
 * and written with REPLACE; each delete call empties its whole table.
 */
package com.valraren.tda.data.storage.provider.tables.search.flight

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Single

@Dao
interface FlightSearchDao {

    /**
     * Rows with a null country_code match any requested country, and a Single from Room fails when
     * no row matches.
     */
    @Query("""SELECT * FROM flight_search_response WHERE request_url_code LIKE :requestUrlCode AND (country_code IS NULL OR country_code LIKE :countryCode)""")
    fun loadResponse(requestUrlCode: Int, countryCode: String?): Single<FlightSearchResponseEntity>

    @Query("""SELECT * FROM  flight_search_config WHERE country_code IS NULL OR country_code LIKE :countryCode""")
    fun loadConfig(countryCode: String?): Single<FlightSearchConfigEntity>

    /**
     * request_url_code has a unique index, so a second response with the same code replaces the
     * first one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertResponse(results: FlightSearchResponseEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConfig(resultsConfigEntity: FlightSearchConfigEntity)

    @Query("DELETE FROM flight_search_response")
    fun deleteResponses()

    @Query("DELETE FROM flight_search_config")
    fun deleteConfigs()

    companion object
}
