/*
 * Supplies BaseObjectConverter with the BookingPreferences class token, so the base can convert
 * that single object type for Room.
 */
package com.valraren.tda.data.storage.provider.tables.booking.converters

import com.valraren.network.models.response.booking.garda.BookingPreferences
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class BookingPreferencesConverter: BaseObjectConverter<BookingPreferences>() {
    override fun clazz() = BookingPreferences::class.java
}
