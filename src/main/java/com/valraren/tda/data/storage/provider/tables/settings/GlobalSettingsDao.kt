/*
 * Gives Room access to the settings table: insert replaces any row that clashes on a key, and
 * getSettings emits the first row the query returns, once per subscription.
 */
package com.valraren.tda.data.storage.provider.tables.settings

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface GlobalSettingsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(element: GlobalSettingsEntity)

    /**
     * Fails with EmptyResultSetException while no settings are stored.
     */
    @Query("SELECT * FROM  settings")
    fun getSettings(): Single<GlobalSettingsEntity>
}
