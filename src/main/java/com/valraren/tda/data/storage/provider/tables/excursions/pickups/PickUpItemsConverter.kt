/*
 * Specializes BaseListConverter to lists of PickupItem by supplying their full generic type.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.pickups

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.components.excursions.repository.data.PickupItem
import com.valraren.tda.data.storage.provider.room.converters.BaseListConverter

class PickUpItemsConverter : BaseListConverter<PickupItem>() {

    /**
     * The anonymous TypeReference subclass keeps List<PickupItem> at runtime, which a plain Class
     * cannot express.
     */
    override fun getTypeReference(): TypeReference<List<PickupItem>> = object : TypeReference<List<PickupItem>>() {}
}
