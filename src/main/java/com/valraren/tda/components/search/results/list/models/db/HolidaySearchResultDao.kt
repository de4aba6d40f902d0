/*
 * Reads and writes cached holiday search results, grouped by a request hash, and the stored result
 * form, through Room. Callers insert rows, then count, sample or page them by hash.
 * validResultCardEntities sweeps expired pagination configs through the config DAO passed in
 * before it builds the paged factory, so rows tied to those configs are already gone.
 */
package com.valraren.tda.components.search.results.list.models.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valraren.tda.data.storage.provider.tables.search.results.HolidayResultFormEntity
import io.reactivex.Single

@Dao
interface HolidaySearchResultDao {

    /**
     * Removes expired pagination configs (and, by cascade, their results) before
     * returning the results stored for the given request hash.
     */
    @Transaction
    fun validResultCardEntities(paginationConfigDao: HolidaySearchResultPaginationConfigDao, expiryTime: Long, defaultRequestHash: Int): DataSource.Factory<Int, HolidaySearchResultEntity> {
        // The cutoff is now minus expiryTime: with expiryTime 600000 and now 1000000000, configs
        // stamped before 999400000 are deleted.
        val currentTime = System.currentTimeMillis()
        paginationConfigDao.deleteExpiredEntries(currentTime - expiryTime)
        return getResultCardEntities(defaultRequestHash)
    }

    @Query(SELECT_ALL_BY_DEFAULT_REQUEST)
    fun getResultCardEntities(defaultRequestHash: Int): DataSource.Factory<Int, HolidaySearchResultEntity>

    /**
     * COUNT(*) always yields one row, so this Single emits 0 rather than failing when no rows
     * match the hash.
     */
    @Query(COUNT_PAGES)
    fun getPageNumber(defaultRequestHash: Int): Single<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertResults(entities: List<HolidaySearchResultEntity>)

    /**
     * With the default id of 0, Room generates a new key, so REPLACE only takes effect for an
     * entity that already carries a stored id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertResult(entities: HolidaySearchResultEntity)

    @Query(SELECT_LIMIT_NUM_OF_RESULTS_BY_DEFAULT_REQUEST)
    fun getLimitedResultsNumber(defaultRequestHash: Int, limit: Int): Single<List<HolidaySearchResultEntity>>

    @Query(SELECT_ALL_SEARCH_RESULT_FORM)
    fun getHolidayResultSingle(): Single<HolidayResultFormEntity>

    @Query(CLEAR_RESULTS)
    fun clearResults()

    companion object{
        const val SELECT_ALL_SEARCH_RESULT_FORM = "SELECT * FROM  holiday_result_form"
        const val SELECT_ALL_BY_DEFAULT_REQUEST = "SELECT * FROM holiday_search_result  WHERE ${HolidaySearchResultEntity.REQUEST_DATA_HASH} LIKE :defaultRequestHash"

        const val SELECT_LIMIT_NUM_OF_RESULTS_BY_DEFAULT_REQUEST =
            "SELECT * FROM holiday_search_result  WHERE ${HolidaySearchResultEntity.REQUEST_DATA_HASH} LIKE :defaultRequestHash " +
                "LIMIT :limit"

        const val COUNT_PAGES = "SELECT COUNT(*) FROM holiday_search_result  WHERE ${HolidaySearchResultEntity.REQUEST_DATA_HASH} LIKE :defaultRequestHash"
        // Empties holiday_result_form only; rows in holiday_search_result stay in place.
        const val CLEAR_RESULTS = "DELETE FROM holiday_result_form"
    }



}
