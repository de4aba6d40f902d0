/*
 * Supplies List<SelectionItem> as a Jackson type reference to BaseNullableListConverter, which
 * performs the conversion of selection item lists.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class SelectionItemListConverter : BaseNullableListConverter<SelectionItem>() {

    override fun getTypeReference(): TypeReference<List<SelectionItem>> {
        // Subclassing TypeReference anonymously keeps SelectionItem as the list's element type at
        // runtime despite erasure.
        return object : TypeReference<List<SelectionItem>>() {}
    }
}
