/*
 * Stores and reads the settings carriers column, a list of FlightCarrier, through the shared
 * nullable-list converter.
 */
package com.valraren.tda.data.storage.provider.tables.settings.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.settings.FlightCarrier
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class FlightCarriersConverter : BaseNullableListConverter<FlightCarrier>() {

    /**
     * The anonymous TypeReference subclass keeps the full List<FlightCarrier> type, which erasure
     * would drop.
     */
    override fun getTypeReference(): TypeReference<List<FlightCarrier>> = object : TypeReference<List<FlightCarrier>>() {}
}
