/*
 * Supplies a Jackson TypeReference for List<FlightLeg> to the non-nullable list base, matching the
 * required flightLegs column, so each element keeps its type.
 */
package com.valraren.tda.data.storage.provider.tables.flight.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.storage.provider.room.converters.BaseListConverter
import com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLeg

class FlightLegConverter : BaseListConverter<FlightLeg>() {
    override fun getTypeReference(): TypeReference<List<FlightLeg>> {
        return object : TypeReference<List<FlightLeg>>() {}
    }
}
