/*
 * Supplies BaseNullableListConverter with a TypeReference for List<Passenger>, so the Passenger
 * element type survives erasure when lists are converted.
 */
package com.valraren.tda.data.storage.provider.tables.search.flight.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class PassengerListConverter :
    BaseNullableListConverter<Passenger>() {

    override fun getTypeReference() = object : TypeReference<List<Passenger>>() {}
}
