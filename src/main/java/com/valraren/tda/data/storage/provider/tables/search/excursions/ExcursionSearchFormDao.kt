/*
 * Room access to the excursion search form, which is kept as a single row with _id 0. Destination
 * and date writes each run an UPDATE on that row. When no row matches, they insert a new entity
 * that holds only the given fields, inside one transaction. The form can be read once as a Single,
 * observed as LiveData, or cleared.
 */
package com.valraren.tda.data.storage.provider.tables.search.excursions

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters

import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.data.storage.provider.tables.search.excursions.converters.DestinationTypeConverter

import io.reactivex.Single

import java.util.Date

@Dao
interface ExcursionSearchFormDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ExcursionsSearchFormEntity): Long

    /**
     * Returns the number of changed rows, so 0 means the form row does not exist yet; type is
     * written through DestinationTypeConverter.
     */
    @Query("UPDATE excursion_search_form SET placeId = :placeId, title = :title, hint = :hint, type = :type WHERE _id = 0")
    @TypeConverters(DestinationTypeConverter::class)
    fun updatePlace(placeId: String?, title: String, hint: String?, type: DestinationType?): Int

    /**
     * Room runs the update and the possible insert as one transaction, so no other write can come
     * between the row check and the insert.
     */
    @Transaction
    fun updateOrInsertDestination(
        placeId: String? = null,
        title: String,
        hint: String? = null,
        type: DestinationType?
    ) {
        val result = updatePlace(
            placeId = placeId,
            title = title,
            hint = hint,
            type = type
        )
        // Reached only when no row with _id 0 exists, for example after clearForm; the new entity
        // keeps rowId 0, so later updates find it, while its dates stay null until
        // updateOrInsertDates sets them.
        if (result == 0) {
            insert(ExcursionsSearchFormEntity(placeId = placeId, title = title, hint = hint, type = type))
        }
    }

    @Query("UPDATE excursion_search_form SET dateFrom = :dateFrom, dateTo = :dateTo WHERE _id = 0")
    fun updateDates(dateFrom: Date?, dateTo: Date?): Int

    @Transaction
    fun updateOrInsertDates(dateFrom: Date?, dateTo: Date?) {
        val result = updateDates(
            dateFrom = dateFrom,
            dateTo = dateTo
        )
        // Mirrors the destination case: a first insert here leaves placeId, hint and type null and
        // title as an empty string.
        if (result == 0) {
            insert(ExcursionsSearchFormEntity(dateFrom = dateFrom, dateTo = dateTo))
        }
    }

    @Query("SELECT * FROM excursion_search_form")
    fun getForm(): Single<ExcursionsSearchFormEntity>

    @Query("SELECT * FROM excursion_search_form")
    fun observeForm(): LiveData<ExcursionsSearchFormEntity>

    @Query("DELETE FROM excursion_search_form")
    fun clearForm()

    companion object
}
