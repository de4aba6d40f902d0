/*
 * Room converter for the excursionCarousel column. clazz() supplies DestinationExcursionCarousel,
 * the class this BaseObjectConverter is parameterized on.
 */
package com.valraren.tda.data.storage.provider.tables.destinations.details.converters

import com.valraren.network.models.response.destinations.common.DestinationExcursionCarousel
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

internal class DestinationExcursionCarouselConverter :
    BaseObjectConverter<DestinationExcursionCarousel>() {
    override fun clazz(): Class<DestinationExcursionCarousel> =
        DestinationExcursionCarousel::class.java
}
