/*
 * Room access to the location table: one read returned as a Single, and one insert that replaces
 * any row with the same primary key.
 */
package com.valraren.tda.data.storage.provider.tables.location

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Single

@Dao
interface LocationDao {

    @Query("SELECT * FROM location")
    fun getLocation(): Single<LocationEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: LocationEntity) : Long

    companion object
}
