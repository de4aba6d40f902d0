/*
 * Gives BaseNullableListConverter a TypeReference for List<Document>. The anonymous subclass
 * captures the element type, so Jackson knows to build Document elements.
 */
package com.valraren.tda.data.storage.provider.tables.booking.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.booking.documents.Document
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class DocumentListConverter : BaseNullableListConverter<Document>() {
    override fun getTypeReference(): TypeReference<List<Document>> =
        object : TypeReference<List<Document>>() {}
}
