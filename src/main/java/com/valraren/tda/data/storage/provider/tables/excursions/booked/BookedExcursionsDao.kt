/*
 * Room data-access interface for the booked_excursions table. The two reads return RxJava Singles
 * and deleteByOrderUuid returns a Completable. Insert replaces any row with the same reference,
 * experience id and items. Rows can be deleted by reference, by order UUID or all at once.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.booked

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface BookedExcursionsDao {

    @Query("SELECT * FROM  booked_excursions")
    fun getAllBookedExcursions(): Single<List<BookedExcursionsEntity>>

    /**
     * COUNT skips null references, but reference is part of the primary key, so this is true as
     * soon as any row exists.
     */
    @Query("SELECT COUNT(reference) > 0 FROM booked_excursions")
    fun hasBookedExcursions(): Single<Boolean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bookedExcursionsEntity: BookedExcursionsEntity)

    /**
     * Returns how many rows changed; zero means no row matched all three keys.
     */
    @Query("UPDATE booked_excursions SET status = :status WHERE orderUuid = :orderUuid AND experience_id = :excursionId AND items = :items")
    fun updateStatus(orderUuid : String, excursionId : String,items: String, status: Int): Int

    @Query("UPDATE booked_excursions SET items = :items WHERE orderUuid = :orderUuid AND experience_id = :excursionId ")
    fun updateItems(orderUuid : String, excursionId : String, items: String): Int

    @Query("DELETE FROM booked_excursions WHERE reference = :excursionReference")
    fun deleteByReference(excursionReference : String)

    @Query("DELETE FROM booked_excursions WHERE orderUuid = :excursionOrderUUID")
    fun deleteByOrderUuid(excursionOrderUUID : String) : Completable

    @Query("DELETE FROM booked_excursions")
    fun deleteAll()

    companion object
}
