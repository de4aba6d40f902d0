/*
 * Room converter that stores a BookingType by its enum name and rebuilds it through
 * BookingType.fromString. A null value passes straight through in both directions.
 */
package com.valraren.tda.data.storage.provider.tables.booking.converters

import androidx.room.TypeConverter
import com.valraren.tda.data.models.booking.BookingType

class BookingTypeConverter {
    @TypeConverter
    fun parseBookingType(enumName: String?): BookingType? {
        with(enumName) {
            return if (this != null) {
                BookingType.fromString(this)
            } else {
                null
            }
        }
    }
    @TypeConverter
    fun bookingTypeToString(enumType: BookingType?): String? {
        // Stores the name rather than the ordinal, so reordering the enum constants leaves
        // existing rows readable.
        return enumType?.name
    }
}
