/*
 * Gives BaseNullableListConverter a TypeReference for List<Excursion>, carrying the generic
 * element type that a plain Class object cannot express.
 */
package com.valraren.tda.data.storage.provider.tables.booking.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.booking.garda.Excursion
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class ExcursionListConverter : BaseNullableListConverter<Excursion>() {
    override fun getTypeReference(): TypeReference<List<Excursion>> =
        object : TypeReference<List<Excursion>>() {}
}
