/*
 * Room DAO for call_to_action rows that inserts one row, replacing any with the same key, and
 * observes a row by id.
 */
package com.valraren.tda.data.storage.provider.tables.calltoaction

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Provides data access and operations to the Db
 */
@Dao
abstract class CallToActionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(destination: CallToActionEntity): Long

    /**
     * The numeric id has no wildcards, so LIKE matches the one row whose id equals it as text.
     */
    @Query("SELECT * FROM call_to_action WHERE cta_id like :callToActionId")
    abstract fun findById(callToActionId: Long): LiveData<CallToActionEntity>

    companion object
}
