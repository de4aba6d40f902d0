/*
 * Room DAO for itinerary rows: REPLACE inserts overwrite by reservation code, and reads emit a
 * Single.
 */
package com.valraren.tda.data.storage.provider.tables.itinerary

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface ItineraryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(itineraryEntity: ItineraryEntity)

    /**
     * LIKE is ASCII case-insensitive; with Room's RxJava Single, a missing row ends in an error
     * rather than an empty result.
     */
    @Query("SELECT * FROM itinerary WHERE reservation_code LIKE :reservationCode")
    fun getItinerary(reservationCode: String): Single<ItineraryEntity>

    companion object
}
