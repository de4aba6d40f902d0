/*
 * Lets Room store the nullable checkInStatus list by giving the base converter a Jackson
 * TypeReference for List<CheckInEntity>, which keeps the element type that erasure would drop.
 */
package com.valraren.tda.data.storage.provider.tables.flight.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter
import com.valraren.tda.data.storage.provider.tables.flight.models.details.CheckInEntity

class CheckInListConverter : BaseNullableListConverter<CheckInEntity>() {
    override fun getTypeReference(): TypeReference<List<CheckInEntity>> {
        return object : TypeReference<List<CheckInEntity>>() {}
    }
}
