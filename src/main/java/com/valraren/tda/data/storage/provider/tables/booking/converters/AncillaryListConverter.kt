/*
 * Tells BaseNullableListConverter that the element type is Ancillary. The anonymous TypeReference
 * subclass keeps List<Ancillary> visible at runtime, even though generics are erased.
 */
package com.valraren.tda.data.storage.provider.tables.booking.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.booking.garda.cyrovia.Ancillary
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class AncillaryListConverter: BaseNullableListConverter<Ancillary>() {
    override fun getTypeReference(): TypeReference<List<Ancillary>> =
        object : TypeReference<List<Ancillary>>() {}
}
