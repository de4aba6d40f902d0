/*
 * Passes the Header class to the shared object converter base so Room can store and read the
 * preferences header column.
 */
package com.valraren.tda.data.storage.provider.tables.preferences.converters

import com.valraren.network.models.response.preferences.Header
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

internal class PreferencesHeaderConverter : BaseObjectConverter<Header>() {
    override fun clazz(): Class<Header> {
        return Header::class.java
    }
}
