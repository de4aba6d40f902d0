/*
 * Tells the shared object converter base which class to read and write for the user profile
 * column.
 */
package com.valraren.tda.data.storage.provider.tables.userprofile.converters

import com.valraren.network.models.common.UserProfile
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class UserProfileConverter : BaseObjectConverter<UserProfile>() {

    override fun clazz(): Class<UserProfile> = UserProfile::class.java
}
