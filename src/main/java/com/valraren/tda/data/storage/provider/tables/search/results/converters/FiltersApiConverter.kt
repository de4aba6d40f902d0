/*
 * Room type converter for FiltersApi values; it only gives BaseObjectConverter the class it
 * converts to and from.
 */
package com.valraren.tda.data.storage.provider.tables.search.results.converters

import com.valraren.network.models.response.common.filters.FiltersApi
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class FiltersApiConverter : BaseObjectConverter<FiltersApi>() {

    override fun clazz(): Class<FiltersApi> {
        return FiltersApi::class.java
    }
}
