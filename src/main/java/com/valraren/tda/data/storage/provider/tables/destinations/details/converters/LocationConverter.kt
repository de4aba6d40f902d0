/*
 * Room converter for the location column of destination_details. It gives BaseObjectConverter the
 * DestinationLocation class through clazz().
 */
package com.valraren.tda.data.storage.provider.tables.destinations.details.converters

import com.valraren.network.models.response.destinations.details.DestinationLocation
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

internal class LocationConverter :
    BaseObjectConverter<DestinationLocation>() {
    override fun clazz(): Class<DestinationLocation> =
        DestinationLocation::class.java
}
