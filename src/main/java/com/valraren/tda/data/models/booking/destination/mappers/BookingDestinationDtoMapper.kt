/*
 * Derives an id and a display name from a booking destination response, using the region mapper's
 * extensions for each region it holds.
 */
package com.valraren.tda.data.models.booking.destination.mappers

import com.valraren.network.models.response.booking.destination.BookingDestinationResponse

object BookingDestinationDtoMapper {

    /**
     * Info ids "a","b" and region id "r" give "abr", with no separator; null lists add nothing.
     */
    fun getId(bookingDestination: BookingDestinationResponse): String {
        val destinationIdBuilder = StringBuilder()
        bookingDestination.destinationInfos?.forEach { destinationInfo ->
            destinationIdBuilder.append(destinationInfo.id)
        }
        bookingDestination.destinationRegions?.takeIf { it.isNotEmpty() }?.forEach { destinationRegion ->
            destinationIdBuilder.append(destinationRegion.getId())
        }
        return destinationIdBuilder.toString()
    }

    fun getDisplayName(bookingDestination: BookingDestinationResponse): String {
        val regionName = bookingDestination.destinationRegions?.firstOrNull()?.getDisplayName() ?: ""

        // An empty first-region name falls back to the first info name, then to an empty string.
        return if (!(regionName.isNotEmpty())) {
            bookingDestination.destinationInfos?.firstOrNull()?.name ?: ""
        } else {
            regionName
        }
    }

}
