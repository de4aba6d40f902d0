/*
 * Lets Room store a List<Excursion> column. The TypeReference gives the base list converter the
 * full generic type that erasure would otherwise drop.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.list.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.excursions.list.Excursion
import com.valraren.tda.data.storage.provider.room.converters.BaseListConverter

class ExcursionsListConverter : BaseListConverter<Excursion>() {

    override fun getTypeReference(): TypeReference<List<Excursion>> =
        object : TypeReference<List<Excursion>>() {}
}
