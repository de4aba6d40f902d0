/*
 * Room access to the saved flight search form, which is the row whose hash_id is -1. The form is
 * observed through LiveData or read once as a Single, seeded with insertIfEmpty, and changed with
 * updateForm or insertForm.
 */
package com.valraren.tda.data.storage.provider.tables.search.flight

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import io.reactivex.Single

@Dao
interface FlightSearchFormDao {

    @Query("SELECT * FROM flight_search_latest_form WHERE hash_id LIKE -1 ")
    fun loadLatestForm(): LiveData<FlightSearchEntity>

    @Transaction
    fun insertIfEmpty(flightSearchEntity: FlightSearchEntity) {
        if (getFormCount() == 0) {
            insertForm(flightSearchEntity)
        }
    }

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateForm(holidaySearchFormEntity: FlightSearchEntity)

    @Query("SELECT COUNT(*) FROM flight_search_latest_form")
    fun getFormCount(): Int

    @Query("SELECT * FROM flight_search_latest_form WHERE hash_id LIKE -1 ")
    fun loadLatestFormSingle(): Single<FlightSearchEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertForm(holidaySearchFormEntity: FlightSearchEntity)

    @Query("DELETE FROM flight_search_latest_form")
    fun deleteForms()

    companion object
}
