/*
 * Supplies BaseObjectConverter with the BookingProduct class token, which is all this subclass
 * adds to the base object conversion.
 */
package com.valraren.tda.data.storage.provider.tables.booking.converters

import com.valraren.network.models.response.booking.garda.bookingproduct.BookingProduct
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class BookingProductConverter : BaseObjectConverter<BookingProduct>() {
    override fun clazz() = BookingProduct::class.java
}
