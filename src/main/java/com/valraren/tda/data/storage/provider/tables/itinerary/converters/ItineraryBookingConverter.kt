/*
 * Binds BaseObjectConverter to ItineraryBooking by returning its Java class; ItineraryEntity lists
 * it among its converters.
 */
package com.valraren.tda.data.storage.provider.tables.itinerary.converters

import com.valraren.network.models.response.itinerary.ItineraryBooking
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class ItineraryBookingConverter : BaseObjectConverter<ItineraryBooking>() {

    override fun clazz() =
        ItineraryBooking::class.java
}
