/*
 * Room data-access interface for the location_and_map table; each row is looked up by package id
 * and read back through LiveData.
 */
package com.valraren.tda.data.storage.provider.tables.holidaydetails

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LocationAndMapDao {

    /**
     * LIKE without wildcards matches the whole value, ignoring ASCII case; a % or _ inside
     * packageId acts as a wildcard.
     */
    @Query("SELECT * FROM location_and_map WHERE package_id LIKE :packageId")
    fun findByPackageId(packageId: String): LiveData<LocationAndMapEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(locationAndMapEntity: LocationAndMapEntity)

    companion object
}
