/*
 * Room DAO over the interim table, keyed by _id: REPLACE inserts upsert, and lookups return a
 * Single.
 */
package com.valraren.tda.data.storage.provider.tables.interim

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface InterimDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(interimEntity: InterimEntity)

    /**
     * SQLite LIKE matches ASCII case-insensitively, and any '%' or '_' in type acts as a wildcard.
     */
    @Query("SELECT * FROM interim WHERE _id LIKE :type")
    fun findByType(type: String): Single<InterimEntity>

    @Query("DELETE FROM interim")
    fun deleteAll()

    @Query("DELETE FROM interim WHERE _id LIKE :type")
    fun deleteByType(type: String)

    companion object
}
