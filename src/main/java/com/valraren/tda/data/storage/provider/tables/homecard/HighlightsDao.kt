/*
 * Room access to the homecards table, which caches highlights responses per booking reference.
 */
package com.valraren.tda.data.storage.provider.tables.homecard

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Single

@Dao
interface HighlightsDao {

    /**
     * Reads the row stored with an empty booking reference. With no ORDER BY, LIMIT 1 may return
     * any matching row; with no match, Room's Single signals an error rather than emitting a
     * value.
     */
    @Query("SELECT * FROM homecards WHERE booking_reference = '' LIMIT 1")
    fun findFirst(): Single<HighlightsEntity>

    @Query("SELECT * FROM homecards WHERE booking_reference LIKE :parentId LIMIT 1")
    fun findByParentId(parentId: String): Single<HighlightsEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(highlightsEntities: HighlightsEntity)

    /**
     * Uses the same LIKE matching as findByParentId, so it clears every row that lookup could
     * return.
     */
    @Query("DELETE FROM homecards WHERE booking_reference LIKE :parentId")
    fun deleteByParentId(parentId: String)

    @Query("DELETE FROM homecards")
    fun deleteAll()

    companion object
}
