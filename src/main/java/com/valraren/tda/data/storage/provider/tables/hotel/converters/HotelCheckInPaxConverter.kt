/*
 * Lets the generic base converter handle Guest objects by naming the Guest class it works with.
 */
package com.valraren.tda.data.storage.provider.tables.hotel.converters

import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter
import com.valraren.tda.data.storage.provider.tables.hotel.models.Guest

class HotelCheckInPaxConverter : BaseObjectConverter<Guest>() {

    /**
     * Supplies the Guest class token to the base converter.
     */
    override fun clazz(): Class<Guest> = Guest::class.java
}
