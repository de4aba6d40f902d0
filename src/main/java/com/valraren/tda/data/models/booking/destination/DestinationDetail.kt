/*
 * Holds one destination's info, map, carousel and sections. Unlike BookingDestination,
 * destinationType here cannot be null, and only brochure has a default.
 */
package com.valraren.tda.data.models.booking.destination

import com.valraren.network.models.common.Coordinate
import com.valraren.tda.data.models.generic.Carousel
import com.valraren.tda.data.models.generic.TextContent

data class DestinationDetail(
    var destinationInfo: List<DestinationInfo>?,
    var destinationType: String,
    var destinationMap: Coordinate?,
    var carousel: Carousel?,
    var infoSections: List<TextContent>?,
    var brochure: Brochure? = null
)
