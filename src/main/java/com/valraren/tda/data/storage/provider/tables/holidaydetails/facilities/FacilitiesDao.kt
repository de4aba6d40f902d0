/*
 * Room access to the facilities table: REPLACE inserts, and LiveData lookups by package id.
 */
package com.valraren.tda.data.storage.provider.tables.holidaydetails.facilities

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FacilitiesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(facilitiesEntity: FacilitiesEntity)

    /**
     * SQLite table names ignore case, so FACILITIES names the facilities table; the nullable type
     * lets an observer receive null when no row matches.
     */
    @Query("SELECT * FROM FACILITIES WHERE package_id LIKE :packageId")
    fun findByPackageId(packageId: String): LiveData<FacilitiesEntity?>

    companion object
}
