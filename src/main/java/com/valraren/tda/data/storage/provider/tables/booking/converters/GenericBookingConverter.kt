/*
 * Supplies BaseObjectConverter with the GenericBooking class token. GenericBookingEntity registers
 * this converter for its booking column.
 */
package com.valraren.tda.data.storage.provider.tables.booking.converters

import com.valraren.network.models.response.booking.GenericBooking
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class GenericBookingConverter :  BaseObjectConverter<GenericBooking>() {
    override fun clazz() = GenericBooking::class.java
}
