/*
 * Gives the nullable-list base converter a Jackson TypeReference for List<Cta>, so the ctas column
 * converts with its element type intact despite erasure.
 */
package com.valraren.tda.data.storage.provider.tables.flight.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter
import com.valraren.tda.data.storage.provider.tables.flight.models.details.Cta

class CtasConverter : BaseNullableListConverter<Cta>() {
    override fun getTypeReference(): TypeReference<List<Cta>> {
        return object : TypeReference<List<Cta>>() {}
    }
}
