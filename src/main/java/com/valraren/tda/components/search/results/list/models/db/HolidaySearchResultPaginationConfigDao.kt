/*
 * Looks up and stores pagination configs, and deletes configs stamped before a cutoff time. That
 * delete also removes their results through the cascade declared on the result table.
 */
package com.valraren.tda.components.search.results.list.models.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface HolidaySearchResultPaginationConfigDao {

    /**
     * If several configs share one default hash, the Single gets the first row; if none match, it
     * signals an error.
     */
    @Query(SELECT_ALL_BY_DEFAULT_REQUEST)
    fun getConfigurationForHash(defaultRequestHash: Int): Single<HolidaySearchResultPaginationConfigEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConfiguration(config: HolidaySearchResultPaginationConfigEntity)

    @Query(DELETE_EXPIRED_ENTRIES)
    fun deleteExpiredEntries(expiredTimestampRange: Long)

    companion object{
        const val SELECT_ALL_BY_DEFAULT_REQUEST =
            "SELECT * FROM holiday_search_result_paging_config  " +
                "WHERE ${HolidaySearchResultPaginationConfigEntity.DEFAULT_REQUEST_HASH} LIKE :defaultRequestHash"

        // Strict less-than keeps a config stamped exactly at the cutoff.
        const val DELETE_EXPIRED_ENTRIES =
            "DELETE FROM holiday_search_result_paging_config " +
                "WHERE ${HolidaySearchResultPaginationConfigEntity.TIMESTAMP} < :expiredTimestampRange "
    }

}
