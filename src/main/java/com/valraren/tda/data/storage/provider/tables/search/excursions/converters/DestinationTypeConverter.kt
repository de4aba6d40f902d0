/*
 * Binds the generic BaseObjectConverter to DestinationType; its only member, clazz, returns the
 * class object that the base converter is parameterized with.
 */
package com.valraren.tda.data.storage.provider.tables.search.excursions.converters

import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class DestinationTypeConverter :
    BaseObjectConverter<DestinationType>() {
    override fun clazz(): Class<DestinationType> {
        return DestinationType::class.java
    }
}
