/*
 * Room type converter for HighlightsResponse columns; the conversion itself is left to
 * BaseObjectConverter.
 */
package com.valraren.tda.data.storage.provider.tables.homecard.converters

import com.valraren.network.models.response.highlights.HighlightsResponse
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class HighlightsResponseConverter : BaseObjectConverter<HighlightsResponse>() {
    /**
     * Gives the base converter the concrete class it converts to and from.
     */
    override fun clazz() = HighlightsResponse::class.java
}
