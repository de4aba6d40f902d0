/*
 * Gives the shared object converter the ShortListing class, which the settings entity needs to
 * store and read its shortlisting column.
 */
package com.valraren.tda.data.storage.provider.tables.settings.converters

import com.valraren.network.models.response.settings.ShortListing
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class ShortListingConverter : BaseObjectConverter<ShortListing>() {

    override fun clazz(): Class<ShortListing> = ShortListing::class.java
}
