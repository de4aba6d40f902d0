/*
 * Gives BaseListConverter the full generic type List<AirportGroupViewModel>. A plain Class object
 * cannot carry that type because of erasure.
 */
package com.valraren.tda.data.storage.provider.tables.search.flight.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.components.search.flight.common.models.AirportGroupViewModel
import com.valraren.tda.data.storage.provider.room.converters.BaseListConverter

class AirportGroupViewModelConverter :
    BaseListConverter<AirportGroupViewModel>() {

    /**
     * The anonymous subclass keeps the element type at runtime, and Jackson reads it from the
     * TypeReference superclass.
     */
    override fun getTypeReference() =
        object : TypeReference<List<AirportGroupViewModel>>() {}
}
