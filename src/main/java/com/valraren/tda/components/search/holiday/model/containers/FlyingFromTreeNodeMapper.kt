/*
 * Builds the node tree for the departure-airport picker from a HolidayFlyingFromUiModel.
 * buildFlyingFromNodes fixes the order: geolocation nodes, if any, then an all-airports title,
 * then one expanded group node per airport group with its airports as children. The geolocation
 * part turns on two flags: when inactive it adds nothing, without permission it adds a
 * search-nearby cell, and with permission it lists the nearest available airports, or a not-found
 * node when none qualify. All labels come from stringProvider.
 */
package com.valraren.tda.components.search.holiday.model.containers

import com.valraren.network.models.response.search.holiday.AirportsGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.NearbySearchNotFoundViewModelNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.NearbyViewModelNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.SearchNearbyViewModelNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TitleViewModelNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.excursion.uimodels.SearchNearbyUiModel
import com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes.AirportNodeType
import com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes.FlightsNodeType
import com.valraren.tda.core.resources.StringProvider

class FlyingFromTreeNodeMapper(
    val stringProvider: StringProvider
) {
    /**
     * Yields null when flightsFrom or its group list is null, and also when that list is empty, so
     * no title or geolocation nodes appear without airports.
     */
    fun buildFlyingFromNodes(model: HolidayFlyingFromUiModel, configContainer: ConfigContainer): List<TreeNode<*>>? =
        model.flightsFrom?.airportsGroup?.let { airportGroups ->
            if (airportGroups.isEmpty()) {
                null
            } else {
                mutableListOf<TreeNode<*>>().apply {
                    // Geolocation nodes come first and may be none, so the all-airports title is
                    // the first node when geolocation is off.
                    addAll(buildGeolocationNodes(model.geoLocationActive, model.hasLocationPermission, airportGroups))
                    add(createTitleNode(R.string.search_all_airports_header))
                    addAll(buildAirportGroupNodes(airportGroups, configContainer))
                }
            }
        }

    fun buildAirportGroupNodes(airportsGroups: List<AirportsGroup>, configContainer: ConfigContainer) =
        airportsGroups.map { buildAirportGroupNode(it, configContainer) }

    fun getDistanceLabel() = stringProvider.getString(R.string.search_distance_miles)

    /**
     * The group node and each of its airport nodes get the same lock state from the config. The
     * group is a header that takes no expand click, so it is shown open, its airports below it.
     */
    fun buildAirportGroupNode(airportsGroup: AirportsGroup, configContainer: ConfigContainer): TreeNode<*> {
        val airports = airportsGroup.airports
        return TreeNode(FlightsNodeType(airportsGroup)).apply group@{
            expand()
            isLocked = configContainer.isDepartureAirportSingleOnly()
            airports?.forEach { airport ->
                TreeNode(AirportNodeType(airport)).apply {
                    isLocked = configContainer.isDepartureAirportSingleOnly()
                    // The parent link is set on the child itself, alongside the addChild call on
                    // the group.
                    parent = this@group
                }.also { addChild(it) }
            }
        }
    }

    /**
     * Collects the airports from every group that have a distance and are available, skipping
     * groups with no airport list, then sorts them nearest first and keeps at most four; for
     * example, distances 12, 3, 8, 20, 5 give 3, 5, 8, 12.
     */
    fun getNearbyAirports(airportsGroups: List<AirportsGroup>): List<TreeNode<*>> = airportsGroups
        .flatMap {
            it.airports.orEmpty()
                .filter { airport -> airport.distance != null && airport.available }
        }
        .sortedBy { it.distance }
        .take(NEARBY_AIRPORTS_COUNT)
        .map { TreeNode(NearbyViewModelNode(nearbyAirports = it, distanceUnit = getDistanceLabel())) }


    fun buildGeolocationNodes(
        isGeolocationActive: Boolean,
        hasLocationPermission: Boolean,
        airportsGroups: List<AirportsGroup>
    ): List<TreeNode<*>> {
        val result = mutableListOf<TreeNode<*>>()
        // A node is added only when geolocation is active; otherwise the result stays empty.
        if (isGeolocationActive) {
            if (hasLocationPermission) {
                val nodes = getNearbyAirports(airportsGroups)
                // With permission but no qualifying airport, the not-found node takes the place of
                // the nearby title, so no header appears above an empty list.
                if (nodes.isEmpty()) {
                    result.add(createNoNearbyAirportsNode())
                } else {
                    result.add(createTitleNode(R.string.search_nearby_airports_header))
                    result.addAll(nodes)
                }
            } else {
                // Without location permission the nearby lookup is skipped and a search-nearby
                // cell is added instead.
                result.add(createSearchNearbyNode())
            }
        }
        return result
    }

    fun createSearchNearbyNode() = TreeNode(SearchNearbyViewModelNode(
            SearchNearbyUiModel(stringProvider.getString(R.string.search_nearby_airport_cell))
        )
    )

    fun createNoNearbyAirportsNode() = TreeNode(
        NearbySearchNotFoundViewModelNode(
            TitleViewModel(title = stringProvider.getString(R.string.search_nearby_no_available_airports))
        )
    )

    fun createTitleNode(stringKey: Int) = TreeNode(
        TitleViewModelNode(
            titleUiModel = TitleViewModel(stringProvider.getString(stringKey))
        )
    )

    companion object {
        private const val NEARBY_AIRPORTS_COUNT = 4
    }
}
