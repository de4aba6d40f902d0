/*
 * Room converter for the recommendations column of destination_details. It gives
 * BaseObjectConverter the DestinationRecommendations class through clazz().
 */
package com.valraren.tda.data.storage.provider.tables.destinations.details.converters

import com.valraren.network.models.response.destinations.common.DestinationRecommendations
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

internal class DestinationRecommendationsConverter :
    BaseObjectConverter<DestinationRecommendations>() {
    override fun clazz(): Class<DestinationRecommendations> =
        DestinationRecommendations::class.java
}
