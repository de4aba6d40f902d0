/*
 * Gives BaseNullableListConverter a TypeReference for List<BookingDestinationResponse>. Making it
 * an anonymous subclass is what lets Jackson see the element type, which a plain List class would
 * lose to erasure.
 */
package com.valraren.tda.data.storage.provider.tables.booking.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.booking.destination.BookingDestinationResponse
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class BookingDestinationListConverter : BaseNullableListConverter<BookingDestinationResponse>() {
    override fun getTypeReference(): TypeReference<List<BookingDestinationResponse>> =
        object : TypeReference<List<BookingDestinationResponse>>() {}
}
