/*
 * Lets the shared nullable list converter turn List<Airport> columns to and from text; the
 * anonymous TypeReference subclass keeps the element type at runtime.
 */
package com.valraren.tda.data.storage.provider.tables.search.recentsearch.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.models.Airport

internal class AirportConverter : BaseNullableListConverter<Airport>() {
    override fun getTypeReference(): TypeReference<List<Airport>> =
        object : TypeReference<List<Airport>>() {}
}
