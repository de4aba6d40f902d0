/*
 * Reads and writes cached holiday search configurations and search responses in two tables,
 * returning reads as RxJava Singles. Lookups by country code also accept rows whose country_code
 * is null, so a row saved without a country serves every country. Both inserts replace the
 * existing row on a primary-key conflict, and clearAll empties both tables together.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single

/**
 * Dao for accessing both [HolidaySearchConfigEntity] and [HolidaySearchResponseEntity]
 */

@Dao
abstract class HolidaySearchConfigAndResponseDao {

    /**
     * A null argument makes LIKE yield NULL, so then only rows with a null country_code match.
     * When several rows match, the Single takes the first one, and when none match, Room signals
     * an error.
     */
    @Query("SELECT * FROM  holiday_search_config WHERE country_code  IS NULL OR country_code LIKE :countryCode")
    abstract fun getConfig(countryCode: String?):
            Single<HolidaySearchConfigEntity>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateConfig(holidaySearchConfigEntity: HolidaySearchConfigEntity)

    @Query("SELECT * FROM holiday_search_response WHERE request_url_code LIKE :url AND (country_code IS NULL OR country_code LIKE :countryCode)")
    abstract fun findResponse(url: Int, countryCode: String?): Single<HolidaySearchResponseEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertConfig(holidaySearchConfigEntity: HolidaySearchConfigEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertResponse(holidaySearchResponseEntity: HolidaySearchResponseEntity)

    @Query("DELETE FROM holiday_search_response")
    abstract fun deleteResponses()

    /**
     * Applies no filter, so it returns whichever row the query yields first.
     */
    @Query("SELECT * FROM holiday_search_response")
    abstract fun getResponse(): Single<HolidaySearchResponseEntity>

    @Query("DELETE FROM  holiday_search_config")
    abstract fun deleteConfigs()

    /**
     * Delete all [HolidaySearchResponseEntity]
     * Delete all [HolidaySearchConfigEntity]
     */
    @Transaction
    open fun clearAll() {
        // Both deletes run inside the @Transaction, so a failure leaves neither table half
        // cleared.
        deleteResponses()
        deleteConfigs()
    }

    companion object
}
