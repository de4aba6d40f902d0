/*
 * Gives BaseListConverter a TypeReference that keeps List<Passenger> as the full generic type for
 * Jackson. Most list converters here use the nullable variant instead.
 */
package com.valraren.tda.data.storage.provider.tables.booking.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.booking.garda.bookingproduct.Passenger
import com.valraren.tda.data.storage.provider.room.converters.BaseListConverter

class BookingPassengerListConverter : BaseListConverter<Passenger>() {
    override fun getTypeReference(): TypeReference<List<Passenger>> =
        object : TypeReference<List<Passenger>>() {}
}
