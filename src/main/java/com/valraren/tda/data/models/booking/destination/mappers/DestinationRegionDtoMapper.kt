/*
 * Derives ids and names from a destination region response, using its region infos and its
 * resorts. Names are joined with a shared separator that a helper trims off the end, and the
 * display name uses region names first and resort names otherwise.
 */
package com.valraren.tda.data.models.booking.destination.mappers

import com.valraren.network.models.response.booking.destination.DestinationRegionResponse

object DestinationRegionDtoMapper {

    private const val SEPARATOR = ", "

    /**
     * Expects the builder to end with SEPARATOR whenever it is non-empty, since both name builders
     * append it after every name.
     */
    private fun destinationWithoutLastSeparator(builder: java.lang.StringBuilder): String {
        if (builder.isNotEmpty()) {
            builder.delete(builder.length - SEPARATOR.length, builder.length)
        }
        return builder.toString()
    }

    fun getId(destinationRegion: DestinationRegionResponse): String {
        val idBuilder = StringBuilder()

        destinationRegion.regionInfo?.forEach { regionInfo ->
            idBuilder.append(regionInfo.id)
        }
        destinationRegion.resorts?.forEach { resort ->
            idBuilder.append(resort.getId())
        }

        return idBuilder.toString()
    }

    fun getDisplayName(destinationRegion: DestinationRegionResponse): String {
        val region = getRegionName(destinationRegion)

        // Resort names are only computed when no region name was produced.
        return region.ifEmpty {
            getResortName(destinationRegion)
        }
    }

    fun getRegionName(destinationRegion: DestinationRegionResponse): String {
        val regionBuilder = StringBuilder()

        destinationRegion.regionInfo?.forEach { regionInfo ->
            regionBuilder.append(regionInfo.name)
            regionBuilder.append(SEPARATOR)
        }

        return destinationWithoutLastSeparator(regionBuilder)
    }

    fun getResortName(destinationRegion: DestinationRegionResponse): String {
        val resortBuilder = StringBuilder()

        // Flattens every resort's destination info names, so resorts holding "A" and "B","C" give
        // "A, B, C".
        destinationRegion.resorts?.forEach { region ->
            region.destinationInfo?.forEach { regionInfo ->
                resortBuilder.append(regionInfo.name)
                resortBuilder.append(SEPARATOR)
            }
        }

        return destinationWithoutLastSeparator(resortBuilder)
    }
}
