/*
 * Gives the shared list converter base the element type of the preferences sections column.
 */
package com.valraren.tda.data.storage.provider.tables.preferences.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.preferences.Section
import com.valraren.tda.data.storage.provider.room.converters.BaseListConverter

internal class SectionListConverter : BaseListConverter<Section>() {

    override fun getTypeReference(): TypeReference<List<Section>> {
        // The anonymous subclass keeps the generic List<Section> type at runtime, which Jackson
        // needs to read the elements as Section.
        return object : TypeReference<List<Section>>() {}
    }
}
