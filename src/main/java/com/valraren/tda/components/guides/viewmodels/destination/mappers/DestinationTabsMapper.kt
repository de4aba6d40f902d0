/*
 * Builds the tab bar for a destination guide from the booking's destinations. Each tab carries the
 * hash code of an id, the same kind of value DestinationTabDataMapper compares against its
 * selected tab. When a region of some destination matches the requested id, that region's resort
 * tabs, region tabs and the country tab are built in that order. Otherwise only a lone destination
 * gets a country tab.
 */
package com.valraren.tda.components.guides.viewmodels.destination.mappers

import com.valraren.network.models.response.booking.destination.BookingDestinationResponse
import com.valraren.network.models.response.booking.destination.DestinationRegionResponse
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.addIfNotNull
import com.valraren.tda.compkit.ui.viewmodels.TabViewModel
import com.valraren.tda.components.guides.utils.MapperUtils
import com.valraren.tda.components.guides.viewmodels.destination.DestinationTabViewModel
import com.valraren.tda.data.models.booking.destination.mappers.getDestinationName
import com.valraren.tda.data.models.booking.destination.mappers.getId

object DestinationTabsMapper {

    /**
     * The first destination with a matching region wins. With no match, a list of exactly one
     * destination yields its country tab if it has info sections; an empty or longer list gives no
     * tabs.
     */
    fun getTabsForDestination(
        bookingDestinations: List<BookingDestinationResponse>?,
        destinationId: String
    ): List<TabViewModel> {
        bookingDestinations?.forEach {
            val region = findRegionById(destinationId, it)
            if (region != null) {
                return buildTabs(it, region)
            }
        }

        return buildList {
            if (bookingDestinations != null && bookingDestinations.size == 1) {
                addIfNotNull(createCountryTab(bookingDestinations.first()))
            }
        }
    }

    fun findRegionById(
        destinationId: String,
        bookingDestination: BookingDestinationResponse
    ): DestinationRegionResponse? {
        bookingDestination.destinationRegions?.forEach {
            // The id comparison ignores case.
            if (destinationId.equals(it.getId(), ignoreCase = true)) {
                return it
            }
        }
        return null
    }

    fun DestinationRegionResponse.buildRegionTabs(): List<TabViewModel> {
        // Region info entries come first, and entries lacking an id or name are skipped. A
        // non-null but empty region info list gives no tabs without consulting region details.
        // Only when region info is null does each detail with non-null info sections get a tab.
        return this.regionInfo?.mapNotNull { region ->
            val id = region.id
            val destinationName = region.name

            if (id == null || destinationName == null) {
                return@mapNotNull null
            }

            val hashCode = id.hashCode()
            DestinationTabViewModel(R.drawable.ic_map, destinationName, hashCode, "region")
        } ?: this.regionDetails?.mapNotNull { region ->
            region.infoSections?.let {
                DestinationTabViewModel(
                    R.drawable.ic_map,
                    region.getDestinationName(),
                    region.getId().hashCode(),
                    "region"
                )
            }
        } ?: emptyList()
    }

    fun DestinationRegionResponse.buildResortTabs(): List<TabViewModel> {
        // Any resort whose info sections are non-null gets a tab, even when they are empty.
        return this.resorts?.mapNotNull { resort ->
            resort.infoSections
                ?.let {
                    // The emptiness result is not used: any non-null info sections give a tab
                    it.isEmpty()
                    DestinationTabViewModel(
                        R.drawable.ic_map_pin,
                        resort.getDestinationName(),
                        resort.getId().hashCode(),
                        "resort"
                    )
                }
        }.orEmpty()
    }

    fun buildTabs(bookingDestination: BookingDestinationResponse, region: DestinationRegionResponse?): List<TabViewModel> {
        // A null region gives an empty list.
        return buildList {
            region?.let {
                addAll(it.buildResortTabs())
                addAll(it.buildRegionTabs())
                addIfNotNull(createCountryTab(bookingDestination))
            }
        }
    }

    fun createCountryTab(bookingDestinationResponse: BookingDestinationResponse): DestinationTabViewModel? {
        // Null or empty info sections mean no country tab.
        return bookingDestinationResponse.infoSections
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                DestinationTabViewModel(
                    R.drawable.ic_flag,
                    MapperUtils.joinNames(bookingDestinationResponse.destinationInfos),
                    bookingDestinationResponse.getId().hashCode(),
                    "country"
                )
            }
    }
}
