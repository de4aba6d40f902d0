/*
 * Room DAO for the excursion_shortlist_items table. Flowable queries re-emit whenever the table
 * changes, and the Completable inserts and deletes run only when subscribed. deleteAll and
 * clearBooking return nothing, so they run synchronously on the caller's thread.
 */
package com.valraren.tda.data.storage.provider.tables.search.shortlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Flowable

@Dao
interface ShortlistExcursionDao {

    @Query("SELECT * FROM excursion_shortlist_items ORDER BY timestamp DESC")
    fun getAll(): Flowable<List<ShortlistExcursionEntity>>

    @Query("SELECT * FROM excursion_shortlist_items WHERE excursion_id = :excursionId")
    fun getByExcursionId(excursionId: String): Flowable<List<ShortlistExcursionEntity>>

    /**
     * excursion_id is unique, so inserting an excursion already shortlisted deletes the old row
     * and writes this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ShortlistExcursionEntity): Completable

    @Query("DELETE FROM excursion_shortlist_items WHERE shortlist_item_id IN (:idsToDelete) ")
    fun deleteByIds(idsToDelete: LongArray): Completable

    @Query("DELETE FROM excursion_shortlist_items")
    fun deleteAll()

    /**
     * Matching uses LIKE, so any matching row keeps its excursion but loses all five booking
     * metadata columns at once.
     */
    @Query("UPDATE excursion_shortlist_items SET booking_ref = NULL, hotel_id = NULL, hotel_name = NULL, from_date = NULL, to_date = NULL WHERE booking_ref like :bookingReference")
    fun clearBooking(bookingReference: String)

    companion object
}
