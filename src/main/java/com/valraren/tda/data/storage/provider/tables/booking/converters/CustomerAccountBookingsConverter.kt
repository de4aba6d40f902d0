/*
 * Gives BaseNullableListConverter a TypeReference for List<CustomerAccountBookingResponse>, so one
 * column can hold a customer account's bookings as a list. The anonymous subclass keeps the
 * element type past erasure.
 */
package com.valraren.tda.data.storage.provider.tables.booking.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class CustomerAccountBookingsConverter : BaseNullableListConverter<CustomerAccountBookingResponse>() {
    override fun getTypeReference(): TypeReference<List<CustomerAccountBookingResponse>> =
        object : TypeReference<List<CustomerAccountBookingResponse>>() {}
}
