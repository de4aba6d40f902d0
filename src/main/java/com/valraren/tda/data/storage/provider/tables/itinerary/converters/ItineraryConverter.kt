/*
 * Binds BaseObjectConverter to Itinerary via its Java class; ItineraryEntity lists it among its
 * type converters.
 */
package com.valraren.tda.data.storage.provider.tables.itinerary.converters

import com.valraren.network.models.response.itinerary.Itinerary
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class ItineraryConverter : BaseObjectConverter<Itinerary>() {

    override fun clazz() =
        Itinerary::class.java
}
