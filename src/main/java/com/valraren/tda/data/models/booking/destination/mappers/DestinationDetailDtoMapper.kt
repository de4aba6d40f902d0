/*
 * Builds an id and a readable name from a destination detail response's list of destination infos,
 * in list order.
 */
package com.valraren.tda.data.models.booking.destination.mappers

import com.valraren.network.models.response.booking.destination.DestinationDetailResponse

object DestinationDetailDtoMapper {

    fun getId(destinationDetail: DestinationDetailResponse): String {
        val idBuilder = StringBuilder()
        destinationDetail.destinationInfo?.forEach { destinationInfo ->
            idBuilder.append(destinationInfo.id)
        }
        return idBuilder.toString()
    }

    fun getDestinationName(destinationDetail: DestinationDetailResponse): String {
        val nameBuilder = StringBuilder()
        destinationDetail.destinationInfo?.forEach { destinationInfo ->
            nameBuilder.append(destinationInfo.name).append(", ")
        }
        if (nameBuilder.isNotEmpty()) {
            // Strips the trailing ", " left by the loop, so names "A","B" yield "A, B"; an empty
            // or null list yields an empty string.
            nameBuilder.delete(nameBuilder.length - 2, nameBuilder.length)
        }
        return nameBuilder.toString()
    }
}
