/*
 * Gives BaseNullableMapConverter a TypeReference for Map<String, String>. This way the
 * string-keyed, string-valued attribute map keeps both type arguments when Jackson reads it back.
 */
package com.valraren.tda.data.storage.provider.tables.booking.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableMapConverter

class BrazeAttributesMapConverter : BaseNullableMapConverter<String, String>() {
    override fun getTypeReference(): TypeReference<Map<String, String>> =
        object : TypeReference<Map<String, String>>() {}
}
