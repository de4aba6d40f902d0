/*
 * Converts between the network destination response and its stored entity, copying id, name, cover
 * image and tabs field for field.
 */
package com.valraren.tda.components.destinationcontent.mappers.content.entity

import com.valraren.network.models.response.destinations.destination.DestinationResponse
import com.valraren.tda.data.storage.provider.tables.destinations.content.DestinationEntity

class DestinationEntityMapper {

    fun toResponse(
        entity: DestinationEntity,
    ): DestinationResponse =
        with(entity) {
            DestinationResponse(
                id = id,
                name = name,
                coverImageUrl = coverImage,
                tabs = tabs,
            )
        }

    /**
     * The reservation code becomes the entity's bookingReference; toResponse drops it, so only the
     * stored row ties a destination to its booking.
     */
    fun toEntity(
        response: DestinationResponse,
        reservationCode: String
    ): DestinationEntity =
        with(response) {
            DestinationEntity(
                bookingReference = reservationCode,
                id = id,
                name = name,
                coverImage = coverImageUrl,
                tabs = tabs,
            )
        }

}
