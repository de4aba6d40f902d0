/*
 * Room row storing one UserProfile in a single column through UserProfileConverter.
 */
package com.valraren.tda.data.storage.provider.tables.userprofile

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.common.UserProfile
import com.valraren.tda.data.storage.provider.tables.userprofile.converters.UserProfileConverter

@Entity(tableName = "userProfile")
@TypeConverters(
    UserProfileConverter::class,
)
data class UserProfileEntity(
    @ColumnInfo(name = "user_profile") val userProfile: UserProfile
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; left at 0, every row shares
     * this key.
     */
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = false)
    var rowId: Int = 0

    companion object
}
