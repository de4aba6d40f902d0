/*
 * Binds BaseObjectConverter to FlightSearchConfigurationResponse. A single non-generic object only
 * needs its Class, unlike the list converters, which need a TypeReference.
 */
package com.valraren.tda.data.storage.provider.tables.search.flight.converters

import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class FlightSearchConfigConverter :
    BaseObjectConverter<FlightSearchConfigurationResponse>() {

    override fun clazz() = FlightSearchConfigurationResponse::class.java
}
