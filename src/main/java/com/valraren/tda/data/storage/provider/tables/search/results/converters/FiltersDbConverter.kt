/*
 * Room type converter for FiltersDb values, used by the applied and temporary filter columns; it
 * only supplies the class.
 */
package com.valraren.tda.data.storage.provider.tables.search.results.converters

import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter
import com.valraren.tda.data.storage.provider.tables.filters.models.FiltersDb

class FiltersDbConverter : BaseObjectConverter<FiltersDb>() {

    override fun clazz(): Class<FiltersDb> {
        return FiltersDb::class.java
    }
}
