/*
 * Passes the full generic type List<DurationOption> to BaseNullableListConverter, so the shared
 * base code can convert lists of duration options.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class DurationListConverter : BaseNullableListConverter<DurationOption>() {

    override fun getTypeReference(): TypeReference<List<DurationOption>> {
        // The anonymous subclass keeps the element type through erasure, so Jackson can read it at
        // runtime.
        return object : TypeReference<List<DurationOption>>() {}
    }
}
