/*
 * Adapts BaseNullableListConverter to lists of ItinerarySection.
 */
package com.valraren.tda.data.storage.provider.tables.itinerary.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.itinerary.ItinerarySection
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class ItinerarySectionListConverter : BaseNullableListConverter<ItinerarySection>() {

    /**
     * The anonymous TypeReference subclass keeps the List<ItinerarySection> element type at
     * runtime, which a plain class object would erase.
     */
    override fun getTypeReference(): TypeReference<List<ItinerarySection>> =
        object : TypeReference<List<ItinerarySection>>() {}
}
