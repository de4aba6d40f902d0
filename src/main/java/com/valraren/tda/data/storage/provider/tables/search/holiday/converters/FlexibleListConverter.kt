/*
 * Passes List<FlexibleOption> as a type reference to BaseNullableListConverter, which does the
 * actual list conversion for flexibility options.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class FlexibleListConverter : BaseNullableListConverter<FlexibleOption>() {

    override fun getTypeReference(): TypeReference<List<FlexibleOption>> {
        // The empty object body creates a subclass, and that subclass is what carries the generic
        // type to Jackson at runtime.
        return object : TypeReference<List<FlexibleOption>>() {}
    }
}
