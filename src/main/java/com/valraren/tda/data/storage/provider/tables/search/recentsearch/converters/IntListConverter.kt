package com.valraren.tda.data.storage.provider.tables.search.recentsearch.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

internal class IntListConverter : BaseNullableListConverter<Int>() {
    /**
     * The anonymous subclass keeps the List<Int> element type for Jackson despite generic erasure.
     */
    override fun typeReference(): TypeReference<List<Int>> =
        object : TypeReference<List<Int>>() {}
}
