/*
 * Room queries that read one destination_details row by destination and category, plus an insert
 * that replaces rows. Each read returns an RxJava Single.
 */
package com.valraren.tda.data.storage.provider.tables.destinations.details

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Single

@Dao
interface DestinationDetailsDao {

    /**
     * Matches only rows whose categoryDetails is NULL.
     */
    @Query(
        "SELECT * FROM destination_details WHERE destinationId = :destinationId AND " +
                "category = :category AND categoryDetails IS NULL"
    )
    fun findByDestinationAndCategory(
        destinationId: String,
        category: String
    ): Single<DestinationDetailsEntity>


    /**
     * A null categoryDetails is compared with '=' against SQL NULL, so it matches no row. Rows
     * without details are reached only through findByDestinationAndCategory.
     */
    @Query(
        "SELECT * FROM destination_details WHERE destinationId = :destinationId AND " +
                "category = :category AND categoryDetails = :categoryDetails"
    )
    fun findByDestinationCategoryAndDetails(
        destinationId: String,
        category: String,
        categoryDetails: String?
    ): Single<DestinationDetailsEntity>

    /**
     * A row with the same bookingReference, type and hash replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: DestinationDetailsEntity)

    companion object
}
