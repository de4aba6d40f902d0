/*
 * Gives the shared object converter the InFlightEntertainment class, which the settings entity
 * needs to store and read its inFlightEntertainment column.
 */
package com.valraren.tda.data.storage.provider.tables.settings.converters

import com.valraren.network.models.response.settings.InFlightEntertainment
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class InFlightEntertainmentConverter : BaseObjectConverter<InFlightEntertainment>() {

    override fun clazz(): Class<InFlightEntertainment> = InFlightEntertainment::class.java
}
