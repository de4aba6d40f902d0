/*
 * Reads and writes the single-table search tab config through Room, with reads returned as an
 * RxJava Single. replace is the write path, so a new row supersedes everything stored.
 */
package com.valraren.tda.data.storage.provider.tables.search.tabs

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single

@Dao
interface SearchTabsDao {

    /**
     * LIKE matches case-insensitively and treats % and _ as wildcards; a null country matches no
     * row, and Room fails the Single when nothing matches.
     */
    @Query("SELECT * FROM search_tabs WHERE selected_country_code LIKE :country")
    fun getSearchTabs(country: String?): Single<SearchTabsEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(searchTabsEntity: SearchTabsEntity)

    /**
     * Runs clear and insert in one transaction, so the table is left with at most this one row and
     * a failed insert rolls back the delete.
     */
    @Transaction
    fun replace(searchTabsEntity: SearchTabsEntity) {
        clear()
        insert(searchTabsEntity)
    }

    @Query("DELETE FROM search_tabs")
    fun clear()

    companion object
}
