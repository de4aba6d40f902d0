/*
 * Groups a destination's info, regions, type, map coordinate, carousel and text sections. Every
 * field is mutable and defaults to null, so an instance can start empty and be filled later.
 */
package com.valraren.tda.data.models.booking.destination

import com.valraren.network.models.common.Coordinate
import com.valraren.tda.data.models.generic.Carousel
import com.valraren.tda.data.models.generic.TextContent

data class BookingDestination(
    var destinationInfos: List<DestinationInfo>? = null,
    var destinationRegions: List<DestinationRegion>? = null,
    var destinationType: String? = null,
    var map: Coordinate? = null,
    var carousel: Carousel? = null,
    var infoSections: List<TextContent>? = null
)
