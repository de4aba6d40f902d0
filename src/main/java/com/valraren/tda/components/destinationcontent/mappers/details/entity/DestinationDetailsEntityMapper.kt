package com.valraren.tda.components.destinationcontent.mappers.details.entity

import com.valraren.network.models.response.destinations.details.DestinationDetailsResponse
import com.valraren.tda.components.destinationcontent.model.DestinationDetailsModel
import com.valraren.tda.data.storage.provider.tables.destinations.details.DestinationDetailsEntity

/**
 * Converts between the cached details row and the network response. The model supplies the details
 * type that is stored with each row.
 */
class DestinationDetailsEntityMapper (private val model: DestinationDetailsModel){

    /**
     * The reverse mapping drops reservationCode, destinationId, category, categoryDetails, type
     * and footerHash, so only the response fields survive a round trip.
     */
    fun mapToResponse(entity: DestinationDetailsEntity) = DestinationDetailsResponse(
        basicInfo = entity.details,
        website = entity.website,
        recommendations = entity.recommendations,
        interests = entity.interests,
        address = entity.address,
        location = entity.location,
        excursionCarousel = entity.excursionCarousel
    )

    fun mapToEntity(
        response: DestinationDetailsResponse,
        destinationId: String,
        category: String,
        categoryDetails: String?,
        reservationCode: String
    ): DestinationDetailsEntity {
        // footerHash is 0 when categoryDetails is null, so null shares a value with any string
        // whose hashCode is 0.
        val entity = DestinationDetailsEntity(
            reservationCode = reservationCode,
            destinationId = destinationId,
            category = category,
            categoryDetails = categoryDetails,
            details = response.basicInfo,
            website = response.website,
            recommendations = response.recommendations,
            interests = response.interests,
            address = response.address,
            location = response.location,
            type = model.resolveDetailsType(category, categoryDetails).toString(),
            excursionCarousel = response.excursionCarousel,
            footerHash = categoryDetails?.hashCode() ?: 0
        )
        return entity
    }
}
