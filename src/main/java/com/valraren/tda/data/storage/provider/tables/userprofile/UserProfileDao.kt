/*
 * Room access for the stored user profile: replace it, clear it, or read it back.
 */
package com.valraren.tda.data.storage.provider.tables.userprofile

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface UserProfileDao {

    /**
     * REPLACE overwrites the row with the same _id, so repeated inserts that keep the default key
     * 0 leave one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userProfileEntity: UserProfileEntity)

    @Query("DELETE FROM userProfile")
    fun deleteAll()

    /**
     * With no row stored, Room's Single signals an error instead of emitting a value.
     */
    @Query("SELECT * FROM  userProfile")
    fun getUserProfile(): Single<UserProfileEntity>

    companion object
}
