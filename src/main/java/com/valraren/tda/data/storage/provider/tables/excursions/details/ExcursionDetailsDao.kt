/*
 * Room DAO for excursion_details. Insert's REPLACE strategy deletes any existing row that clashes
 * on the primary key or the unique hash_id before writing the new one.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.details

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Single

@Dao
interface ExcursionDetailsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(excursionDetails: ExcursionDetailsEntity)

    /**
     * Room's Single signals an error when no row matches. LIKE makes % and _ in the argument act
     * as wildcards, and SQLite's LIKE ignores ASCII case.
     */
    @Query("SELECT * FROM  excursion_details  WHERE excursionId LIKE :excursionId")
    fun findByExcursionId(excursionId: String) : Single<ExcursionDetailsEntity>

    @Query("DELETE FROM excursion_details")
    fun deleteAll()

    companion object
}
