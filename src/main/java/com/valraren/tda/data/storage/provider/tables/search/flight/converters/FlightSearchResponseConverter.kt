/*
 * Points BaseObjectConverter at FlightSearchResponse by returning its Class. That is enough
 * because the converted value is not a generic type.
 */
package com.valraren.tda.data.storage.provider.tables.search.flight.converters

import com.valraren.network.models.response.search.flight.FlightSearchResponse
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class FlightSearchResponseConverter : BaseObjectConverter<FlightSearchResponse>() {

    override fun clazz() = FlightSearchResponse::class.java
}
