package com.valraren.tda.data.storage.provider.tables.filters

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface FiltersDao {

    /**
     * Replaces the row of the same type.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(filtersEntity: FiltersEntity)

    @Query("DELETE FROM filters WHERE type = :type")
    fun deleteFilters(type: Int)

    /**
     * Null when no row has this type.
     */
    @Query("SELECT * FROM filters WHERE type = :type")
    fun loadFilters(type: Int): FiltersEntity?

    /**
     * Fails with EmptyResultSetException when no row has this type.
     */
    @Query("SELECT * FROM filters WHERE type = :type")
    fun getFilters(type: Int): Single<FiltersEntity>

    @Query("SELECT * FROM filters WHERE type = :type")
    fun observeFilters(type: Int): LiveData<FiltersEntity?>
}
