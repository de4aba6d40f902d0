/*
 * Binds BaseObjectConverter to ItineraryResponse, the type of ItineraryEntity's itinerary column,
 * by returning its Java class.
 */
package com.valraren.tda.data.storage.provider.tables.itinerary.converters

import com.valraren.network.models.response.itinerary.ItineraryResponse
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class ItineraryResponseConverter : BaseObjectConverter<ItineraryResponse>() {

    override fun clazz() =
        ItineraryResponse::class.java
}
