/*
 * Room DAO for holiday_search_latest_form, where every read and column update targets the single
 * row whose hash_id is -1. Readers get that row as LiveData, as a Single or synchronously. Writers
 * either insert with replace, patch one column, or overwrite the row in place. The column updates
 * change nothing until a hash_id -1 row exists, and insertIfEmpty can seed one.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.recentsearch

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface HolidaySearchFormAndSearchesDao {

    /**
     * LIKE with no wildcard acts here as an equality test against -1.
     */
    @Query("SELECT * FROM holiday_search_latest_form WHERE hash_id LIKE -1")
    fun observeLatestForm(): LiveData<HolidaySearchFormEntity>

    @Query("SELECT * FROM holiday_search_latest_form WHERE hash_id LIKE -1")
    fun observeLatestFormSingle(): Single<HolidaySearchFormEntity>

    @Query("SELECT * FROM holiday_search_latest_form WHERE hash_id LIKE -1")
    fun getLatestForm(): HolidaySearchFormEntity

    @Query("DELETE FROM holiday_search_latest_form")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFormCompletable(form: HolidaySearchFormEntity): Completable

    @Update
    fun updateForm(form: HolidaySearchFormEntity): Int

    /**
     * The value is written to the column as given, so the caller must pass text already encoded in
     * the column's stored format.
     */
    @Query("UPDATE holiday_search_latest_form SET duration = :durations WHERE hash_id LIKE -1")
    fun updateDuration(durations: String)

    @Query("UPDATE holiday_search_latest_form SET flexibility = :flexibleOptions WHERE hash_id LIKE -1")
    fun updateFlexibility(flexibleOptions: String): Completable

    @Transaction
    fun replaceKeepingId(form: HolidaySearchFormEntity) {
        val existingId = getLatestForm().formId
        form.formId = existingId
        updateForm(form)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertForm(form: HolidaySearchFormEntity): Long

    @Query("SELECT COUNT(*) FROM holiday_search_latest_form")
    fun count(): Int

    /**
     * The count check and the insert run in one transaction, so no other write can slip in
     * between; if any row exists, the form is dropped.
     */
    @Transaction
    fun insertIfEmpty(form: HolidaySearchFormEntity) {
        if (count() == 0) insertForm(form)
    }
}
