/*
 * Room access to the stored holiday configuration selection: insert replaces a row with the same
 * package_id, getCurrentSelection reads once as a Single, and deleteAll empties the table.
 */
package com.valraren.tda.data.storage.provider.tables.holidayconfiguration

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface HolidayConfigurationCurrentSelectionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(currentSelection: HolidayConfigurationCurrentSelectionEntity)

    @Query(
        HolidayConfigurationCurrentSelectionEntity.GET_HOLIDAY_CONFIGURATION_CURRENT_SELECTION_QUERY
    )
    fun getCurrentSelection(): Single<HolidayConfigurationCurrentSelectionEntity>

    @Query(HolidayConfigurationCurrentSelectionEntity.DELETE_CURRENT_SELECTION_QUERY)
    fun deleteAll()

    /**
     * Room emits again on each change to the table, and emits nothing while no row exists.
     */
    @Query(HolidayConfigurationCurrentSelectionEntity.OBSERVE_CURRENT_SELECTION_QUERY)
    fun observeCurrentSelection(): Flowable<HolidayConfigurationCurrentSelectionEntity>

    companion object
}
