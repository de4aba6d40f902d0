/*
 * Room access to the preferences table: insert replaces a row whose key conflicts, getPreferences
 * reads the table as an RxJava Single, and clearPreferences deletes every row.
 */
package com.valraren.tda.data.storage.provider.tables.preferences

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Single

@Dao
interface PreferencesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(preferences: PreferencesEntity)

    @Query("SELECT * FROM  preferences")
    fun getPreferences(): Single<PreferencesEntity?>

    @Query("DELETE FROM  preferences")
    fun clearPreferences()

    companion object
}
