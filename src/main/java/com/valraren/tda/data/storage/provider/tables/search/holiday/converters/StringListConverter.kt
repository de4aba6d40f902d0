/*
 * Gives BaseListConverter the type List<String>; unlike the other list converters here, it extends
 * BaseListConverter rather than BaseNullableListConverter.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.storage.provider.room.converters.BaseListConverter

class StringListConverter : BaseListConverter<String>() {

    override fun getTypeReference(): TypeReference<List<String>> {
        return object : TypeReference<List<String>>() {}
    }
}
