/*
 * An open class grouping a region's info with its detail and resort lists, both built from
 * DestinationDetail.
 */
package com.valraren.tda.data.models.booking.destination

open class DestinationRegion(
    var regionInfo: List<DestinationInfo>?,
    var regionDetails: List<DestinationDetail>?,
    var resorts: List<DestinationDetail>?
)
