/*
 * Room DAO for excursion orders. It reads, updates and writes rows that are identified by order
 * UUID, excursion id and items string together.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.order

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Completable
import io.reactivex.Single

/**
 * These give access to excursion order storage operations
 */
@Dao
abstract class ExcursionOrderDao {

    /**
     * All three key parts must match exactly, and the Single fails if no row does.
     */
    @Query("SELECT * FROM excursion_orders WHERE orderUuid = :orderUuid AND excursionId = :excursionId AND items = :items")
    abstract fun findOrder(orderUuid: String, excursionId: String, items: String): Single<ExcursionOrderEntity>

    /**
     * Matches the row by its composite key. If no row has that key, nothing changes.
     */
    @Update
    abstract fun update(excursionOrderEntity: ExcursionOrderEntity): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(excursionOrderEntity: ExcursionOrderEntity)

    companion object
}
