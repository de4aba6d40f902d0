package com.valraren.tda.data.storage.provider.tables.search.recentsearch.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

internal class IntListConverter : BaseNullableListConverter<Int>() {
    /**
     * The anonymous subclass keeps the List<Int> element type for Jackson despite generic erasure.
     */
    override fun getTypeReference(): TypeReference<List<Int>> =
        object : TypeReference<List<Int>>() {}

    /**
     * The form the Room callable FlightRecentSearchListLoader reads the ages with; null stays null.
     */
    fun toIntegerList(json: String?): List<Int>? = json?.let { fromJson(it) }
}
