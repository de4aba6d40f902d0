/*
 * Room access to the season selector table, with one-shot and observable lookups by config name,
 * an update, a bulk insert and a transactional replace of every row.
 */
package com.valraren.tda.data.storage.provider.tables.search.seasonselector

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single

@Dao
interface SeasonSelectorDao {

    /**
     * Because LIKE is used, wildcard characters in the argument act as patterns.
     */
    @Query("SELECT * FROM season_selector_table WHERE config_name LIKE :config")
    fun findByConfig(config: String): Single<SeasonSelectorEntity>

    /**
     * The LiveData emits again each time the table changes.
     */
    @Query("SELECT * FROM season_selector_table WHERE config_name LIKE :config")
    fun observeByConfig(config: String): LiveData<SeasonSelectorEntity>

    /**
     * Runs clear and then insertAll in one transaction, so a failed insert rolls back the delete;
     * an empty list leaves the table empty.
     */
    @Transaction
    fun replaceAll(searchTabsEntity: List<SeasonSelectorEntity>) {
        clear()
        insertAll(searchTabsEntity)
    }

    @Query("DELETE FROM season_selector_table")
    fun clear()

    @Update
    fun updateSeasonSelector(seasonSelector: SeasonSelectorEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(seasonSelector: List<SeasonSelectorEntity>)

    companion object
}
