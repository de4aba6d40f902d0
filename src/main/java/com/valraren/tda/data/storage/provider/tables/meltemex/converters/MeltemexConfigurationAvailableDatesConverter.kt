/*
 * Specializes BaseNullableListConverter to lists of MeltemexAvailableDate by supplying their full
 * generic type.
 */
package com.valraren.tda.data.storage.provider.tables.meltemex.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexAvailableDate
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class MeltemexConfigurationAvailableDatesConverter : BaseNullableListConverter<MeltemexAvailableDate>() {

    /**
     * The anonymous subclass keeps the List<MeltemexAvailableDate> type at runtime, which a plain
     * Class cannot express.
     */
    override fun getTypeReference(): TypeReference<List<MeltemexAvailableDate>> = object : TypeReference<List<MeltemexAvailableDate>>() {}
}
