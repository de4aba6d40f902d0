/*
 * Room converter for the interests column of destination_details. It gives BaseObjectConverter the
 * DestinationInterests class through clazz().
 */
package com.valraren.tda.data.storage.provider.tables.destinations.details.converters

import com.valraren.network.models.response.destinations.details.DestinationInterests
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

internal class DestinationInterestsConverter :
    BaseObjectConverter<DestinationInterests>() {
    override fun clazz(): Class<DestinationInterests> =
        DestinationInterests::class.java
}
