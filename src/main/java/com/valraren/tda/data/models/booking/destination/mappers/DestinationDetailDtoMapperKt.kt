/*
 * Makes the destination detail mapper's id and name functions callable as extensions on the
 * response.
 */
package com.valraren.tda.data.models.booking.destination.mappers

import com.valraren.network.models.response.booking.destination.DestinationDetailResponse

fun DestinationDetailResponse.getId(): String {
    return DestinationDetailDtoMapper.getId(this)
}

fun DestinationDetailResponse.getDestinationName(): String {
    return DestinationDetailDtoMapper.getDestinationName(this)
}
