/*
 * Wraps the region mapper's id and name functions as extensions, which the booking destination
 * mapper calls for each region.
 */
package com.valraren.tda.data.models.booking.destination.mappers

import com.valraren.network.models.response.booking.destination.DestinationRegionResponse

fun DestinationRegionResponse.getId(): String {
    return DestinationRegionDtoMapper.getId(this)
}

fun DestinationRegionResponse.getDisplayName(): String {
    return DestinationRegionDtoMapper.getDisplayName(this)
}

fun DestinationRegionResponse.getRegionName(): String {
    return DestinationRegionDtoMapper.getRegionName(this)
}

fun DestinationRegionResponse.getResortName(): String {
    return DestinationRegionDtoMapper.getResortName(this)
}
