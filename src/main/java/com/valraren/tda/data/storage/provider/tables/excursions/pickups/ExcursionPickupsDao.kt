package com.valraren.tda.data.storage.provider.tables.excursions.pickups

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface ExcursionPickupsDao {

    /**
     * Each entity replaces the stored row of its type. Returns the row ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<ExcursionPickupEntity>): List<Long>

    /**
     * Fails with EmptyResultSetException while no pickups of this type are stored.
     */
    @Query("SELECT * FROM excursion_pickups WHERE type LIKE :type")
    fun getByType(type: Int): Single<ExcursionPickupEntity>
}
