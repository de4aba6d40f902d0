/*
 * Room access to the holiday search results config table, with a lookup by country code and an
 * insert that replaces conflicting rows.
 */
package com.valraren.tda.data.storage.provider.tables.search.results

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchResultsConfigEntity
import io.reactivex.Single

@Dao
interface HolidaySearchResultsConfigDao {

    /**
     * Rows with a null country_code match any argument; the Single emits one matching row and
     * fails when none match.
     */
    @Query("SELECT * FROM  holiday_search_results_config WHERE country_code IS NULL OR country_code LIKE :countryCode")
    fun findByCountryCode(countryCode: String?): Single<HolidaySearchResultsConfigEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConfig(resultsConfigEntity: HolidaySearchResultsConfigEntity)

    companion object
}
