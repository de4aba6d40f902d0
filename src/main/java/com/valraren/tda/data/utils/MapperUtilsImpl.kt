/*
 * Builds destination text from nested destination responses, picking the first entry at each level
 * and joining region and country names with a comma. Summaries depend on the booking type. Service
 * lookups match ids, ignoring case, across each region's info and resorts, and fall back to the
 * country name. Validity is delegated to hasMultipleElements on the entity's destinations.
 */
package com.valraren.tda.data.utils

import com.valraren.network.models.response.booking.destination.BookingDestinationResponse
import com.valraren.network.models.response.booking.destination.DestinationDetailResponse
import com.valraren.network.models.response.booking.destination.DestinationInfoResponse
import com.valraren.network.models.response.booking.destination.DestinationRegionResponse
import com.valraren.tda.compkit.extensions.hasMultipleElements
import com.valraren.tda.data.models.booking.BookingType
import com.valraren.tda.data.models.booking.destination.mappers.DestinationRegionDtoMapper
import com.valraren.tda.data.models.booking.destination.mappers.getDestinationName
import com.valraren.tda.data.models.booking.destination.mappers.getId
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity

class MapperUtilsImpl : MapperUtils {

    override fun isValid(entity: BookingEntity): Boolean {
        return entity.destinations.hasMultipleElements()
    }

    override fun getDestinationSummary(
        bookingType: BookingType?,
        destinations: List<BookingDestinationResponse>?
    ): String? {
        // FLIGHTONLY is tested first, so it applies even to a null or empty list, which then
        // yields null. Other types reach getFirstDestinationName only with at least one entry.
        return when {
            bookingType == BookingType.FLIGHTONLY -> destinations?.getPrimaryDestination()
            !destinations.isNullOrEmpty() -> destinations?.getFirstDestinationName()
            else -> null
        }
    }

    /**
     * Each destination yields its region match or, failing that, its first info name. Destinations
     * yielding neither are dropped, and the first non-blank result is returned. A null list, or
     * one with no usable names, gives null.
     */
    override fun findServiceDestination(
        destinations: List<BookingDestinationResponse>?,
        serviceId: String
    ): String? {
        destinations?.let {
            return destinations
                .mapNotNull {
                    val country = it.getDestinationInfoName()
                    val regionName = it.destinationRegions?.findRegionName(
                        serviceId, country
                    )
                    // Fall back to the country when no usable region name was found
                    if (regionName.isNullOrBlank()) country else regionName
                }
                .firstOrNull { it.isNotBlank() }
        }
        return null
    }

    /**
     * joinNonBlank runs even when no id matches, so this never returns null. No match gives the
     * country alone, or an empty string without one. So findRegionName reads resorts only when
     * regionInfo is null.
     */
    private fun List<DestinationInfoResponse>.findInfoName(
        serviceId: String,
        country: String?
    ): String? {
        return firstOrNull {
            it.id.equals(serviceId, ignoreCase = true)
        }?.name.joinNonBlank(country)
    }

    /**
     * Unlike findInfoName, no match gives null; a match named A with country B gives "A, B".
     */
    private fun List<DestinationDetailResponse>.findResortName(
        serviceId: String,
        country: String?
    ): String? {
        return firstOrNull { it.getId().equals(serviceId, ignoreCase = true) }
            ?.let { it.getDestinationName().joinNonBlank(country) }
    }

    /**
     * Indexes directly, so the list must be non-empty, which getDestinationSummary checks first.
     */
    private fun List<BookingDestinationResponse>.getFirstDestinationName(): String? {
        val destination = this[0]
        return joinRegionAndDestination(
            destination.destinationRegions.getRegionDisplayName(),
            destination.getDestinationInfoName()
        )
    }

    /**
     * An empty list gives null; otherwise the region part is the first region's first detail's
     * first info name.
     */
    private fun List<BookingDestinationResponse>.getPrimaryDestination(): String? {
        return firstOrNull()?.run {
            val country = getFirstInfoName(destinationInfos)
            joinRegionAndDestination(destinationRegions.getRegionName(), country)
        }
    }

    private fun List<DestinationRegionResponse>?.getRegionName(): String? {
        return this?.firstOrNull()?.regionDetails?.firstOrNull()?.destinationInfo?.firstOrNull()?.name
    }

    private fun List<DestinationRegionResponse>?.getRegionDisplayName(): String? {
        return this?.firstOrNull()?.let { DestinationRegionDtoMapper.getDisplayName(it) }
    }

    private fun joinRegionAndDestination(cityRegionName: String?, destinationName: String?): String {
        return cityRegionName.joinNonBlank(destinationName)
    }

    /**
     * Drops only nulls, not blank strings, and joins with ", ". A and B give "A, B", a single
     * value gives itself, and two nulls give an empty string.
     */
    private fun String?.joinNonBlank(other: String?): String {
        return listOfNotNull(this, other).joinToString()
    }

    private fun BookingDestinationResponse.getDestinationInfoName(): String? {
        return destinationInfos?.firstOrNull()?.name
    }

    private fun getFirstInfoName(destinationInfoDtos: List<DestinationInfoResponse>?): String? {
        return destinationInfoDtos?.firstOrNull()?.name
    }

    /**
     * Every region is mapped before firstOrNull takes the earliest non-null result in list order.
     */
    private fun List<DestinationRegionResponse>.findRegionName(
        serviceId: String, country: String?
    ): String? {
        return mapNotNull {
            it.regionInfo?.findInfoName(serviceId, country)
                ?: it.resorts?.findResortName(
                    serviceId,
                    country
                )
        }.firstOrNull()
    }
}
