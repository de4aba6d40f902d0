/*
 * Gives the inherited BaseNullableListConverter, through getTypeReference, a Jackson TypeReference
 * for a List of MeltemexTicketsPerProductSelection.
 */
package com.valraren.tda.data.storage.provider.tables.meltemex.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.models.api.app.meltemex.MeltemexTicketsPerProductSelection
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class MeltemexConfigurationProductsSelectionConverter : BaseNullableListConverter<MeltemexTicketsPerProductSelection>() {

    /**
     * The anonymous TypeReference subclass keeps the List element type visible at runtime, which
     * erasure would otherwise drop.
     */
    override fun getTypeReference(): TypeReference<List<MeltemexTicketsPerProductSelection>> = object : TypeReference<List<MeltemexTicketsPerProductSelection>>() {}
}
