/*
 * Supplies a TypeReference for List<String> so the nullable disclaimers column converts through
 * the shared nullable-list base.
 */
package com.valraren.tda.data.storage.provider.tables.flight.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class StringListConverter : BaseNullableListConverter<String>() {
    override fun getTypeReference(): TypeReference<List<String>> {
        return object : TypeReference<List<String>>() {}
    }
}
