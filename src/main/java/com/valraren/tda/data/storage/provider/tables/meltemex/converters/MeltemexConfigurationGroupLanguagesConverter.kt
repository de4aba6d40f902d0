/*
 * Specializes BaseNullableListConverter to lists of MeltemexGroupLanguage, the languages column of
 * the configuration group table.
 */
package com.valraren.tda.data.storage.provider.tables.meltemex.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupLanguage
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class MeltemexConfigurationGroupLanguagesConverter : BaseNullableListConverter<MeltemexGroupLanguage>() {

    /**
     * The anonymous subclass keeps List<MeltemexGroupLanguage> at runtime, which a plain Class
     * cannot express.
     */
    override fun getTypeReference(): TypeReference<List<MeltemexGroupLanguage>> = object : TypeReference<List<MeltemexGroupLanguage>>() {}
}
