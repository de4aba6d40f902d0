/*
 * Room access to cached destination content: an insert replaces any row with the same booking
 * reference, findById looks a row up by destination id, and deleteByBookingReference removes a
 * booking's row. The companion constants name the table and columns DestinationEntity uses.
 */
package com.valraren.tda.data.storage.provider.tables.destinations.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface DestinationDao {

    @Query("DELETE FROM destination WHERE bookingReference = :bookingReference")
    fun deleteByBookingReference(bookingReference: String)

    /**
     * The id column is not the key, so several bookings can hold rows with one id; the query may
     * match more than one row, and an empty result makes the Single fail.
     */
    @Query("SELECT * FROM destination WHERE id = :destinationId")
    fun findById(destinationId: String): Single<DestinationEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDestination(destinationEntity: DestinationEntity)

    companion object {
        const val DESTINATION_TABLE = "destination"
        const val DESTINATION_TABS_ENTITY_BOOKING_REFERENCE_COLUMN = "bookingReference"
        const val DESTINATION_TABS_ENTITY_ID_COLUMN = "id"
        const val DESTINATION_TABS_ENTITY_NAME_COLUMN = "name"
        const val DESTINATION_TABS_ENTITY_COVER_IMAGE_COLUMN = "coverImage"
        const val DESTINATION_TABS_ENTITY_TABS_COLUMN = "tabs"
    }

}
