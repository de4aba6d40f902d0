/*
 * Binds BaseObjectConverter to ItineraryPassengers by returning its Java class; ItineraryEntity
 * lists it among its converters.
 */
package com.valraren.tda.data.storage.provider.tables.itinerary.converters

import com.valraren.network.models.response.itinerary.ItineraryPassengers
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class ItineraryPassengersConverter : BaseObjectConverter<ItineraryPassengers>() {

    override fun clazz() =
        ItineraryPassengers::class.java
}
