/*
 * Specializes BaseNullableListConverter to lists of MeltemexGroupSlot, the slots column of the
 * configuration group table.
 */
package com.valraren.tda.data.storage.provider.tables.meltemex.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupSlot
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class MeltemexConfigurationGroupSlotsConverter : BaseNullableListConverter<MeltemexGroupSlot>() {

    /**
     * The anonymous subclass keeps List<MeltemexGroupSlot> at runtime, which a plain Class cannot
     * express.
     */
    override fun getTypeReference(): TypeReference<List<MeltemexGroupSlot>> = object : TypeReference<List<MeltemexGroupSlot>>() {}
}
