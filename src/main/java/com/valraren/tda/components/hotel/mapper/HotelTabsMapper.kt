/*
 * Builds the list of tab headers for the hotel screen. getTabs finds the accommodation matching
 * the service id. buildTabs then makes a tab for each info section whose key maps to an index
 * other than -1. It also adds a rooms tab under index 1 when the hotel has rooms and no section
 * already produced that index. Tabs keep the order in which their index first appears, and an
 * added rooms tab comes last.
 */
package com.valraren.tda.components.hotel.mapper

import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.TabViewModel
import com.valraren.tda.components.hotel.utils.MapperUtils
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.IconUtils
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils

class HotelTabsMapper(
    private val stringProvider: StringProvider,
    private val mapperUtils: MapperUtils,
    private val accommodationUtils: AccommodationUtils
) {

    private fun createRoomsTab(): TabViewModel = TabViewModel(
        IconUtils.getDrawableResource("rooms"),
        stringProvider.getString(R.string.tab_rooms),
        tag = 1,
        tabType = "rooms"
    )

    fun getTabs(hotelServiceId: String, accommodations: List<Accommodation>?): List<TabViewModel> {
        // A null or empty list returns no tabs without searching.
        return if (!accommodations.isNullOrEmpty()) {
            getTabsForService(hotelServiceId, accommodations)
        } else {
            emptyList()
        }
    }

    private fun getTabsForService(hotelServiceId: String?, accommodations: List<Accommodation>): List<TabViewModel> {
        return accommodations.firstOrNull {
            // The id is matched against the unique data id or the serviceId, ignoring case. A null
            // id matches nothing, so the result is an empty list.
            hotelServiceId?.let { serviceId ->
                serviceId.equals(accommodationUtils.getUniqueDataId(it), true) ||
                serviceId.equals(it.serviceId, true)
            } ?: false
        }
            ?.let { buildTabs(it) }
            ?: emptyList()
    }

    private fun buildTabs(accommodation: Accommodation): List<TabViewModel> {
        // LinkedHashMap keeps insertion order and allows one tab per index.
        val tabs = LinkedHashMap<Int, TabViewModel>()

        accommodation.infoSections
            ?.filter { mapperUtils.mapSectionTypeToIndex(it.key) != -1 }
            ?.filter { !tabs.containsKey(mapperUtils.mapSectionTypeToIndex(it.key)) }
            ?.forEach {
                // The map key and the tab tag are the same index. The tab type is the section's
                // icon name, or "" when the icon is null.
                tabs[mapperUtils.mapSectionTypeToIndex(it.key)] = TabViewModel(
                    IconUtils.getDrawableResource(it.icon),
                    stringProvider.getTranslation(it.title.orEmpty()),
                    tag = mapperUtils.mapSectionTypeToIndex(it.key),
                    tabType = it.icon.orEmpty()
                )
            }

        // The rooms tab is stored under key 1
        if (!tabs.containsKey(1) &&
            !accommodation.rooms.isNullOrEmpty()) {
            // Sections that claim index 1 take precedence over this tab. For example, sections at
            // indexes 0 and 2 plus a non-empty rooms list give the order 0, 2, 1.
            tabs[1] =
                createRoomsTab()
        }

        // The map values are copied into a new list in insertion order.
        return ArrayList(tabs.values)
    }
}
