/*
 * Turns a flight search response into a tree of picker nodes. Network airports, subgroups and
 * groups become view models sorted by priority, then wrapped as expanded tree nodes (group, then
 * subgroup, then airport). buildAirportTree picks the flightFrom list for DEPARTURE_AIRPORT and
 * the flightTo list for any other type. It hands the nodes to the injected TreeViewAdapterHelper
 * for filtering only when a query is given. The helper is the mapper's only state.
 */
package com.valraren.tda.components.search.flight.airportpicker.mappers

import com.valraren.network.models.response.search.flight.Airport
import com.valraren.network.models.response.search.flight.AirportGroup
import com.valraren.network.models.response.search.flight.AirportSubGroup
import com.valraren.network.models.response.search.flight.FlightSearchResponse
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.utils.TreeViewAdapterHelper
import com.valraren.tda.components.search.flight.airportpicker.models.FlightSearchAirportPickerType
import com.valraren.tda.components.search.flight.airportpicker.recursivepicker.nodes.AirportGroupViewModelNodeType
import com.valraren.tda.components.search.flight.airportpicker.recursivepicker.nodes.AirportSubGroupViewModelNodeType
import com.valraren.tda.components.search.flight.airportpicker.recursivepicker.nodes.AirportViewModelNodeType
import com.valraren.tda.components.search.flight.common.models.AirportGroupViewModel
import com.valraren.tda.components.search.flight.common.models.AirportSubGroupViewModel
import com.valraren.tda.components.search.flight.common.models.AirportViewModel

class FlightSearchAirportPickerInteractorMapper(
    val treeViewAdapterHelper: TreeViewAdapterHelper
) {

    /**
     * A null id becomes an empty string through orEmpty. The mapped priority is the key that
     * mapFlightsSubGroup sorts airports by.
     */
    fun toAirportViewModel(item: Airport) : AirportViewModel {
        return AirportViewModel(
            item.priority.intOrZero(),
            item.id.orEmpty(),
            item.name,
            item.synonym,
            item.available,
            item.countryCode,
            item.countryName
        )
    }

    /**
     * A subgroup with no airports yields null, and mapNotNull in toGroupViewModel drops it.
     * Airports are sorted ascending by priority, so priorities 3, 1, 2 come out as 1, 2, 3.
     */
    fun mapFlightsSubGroup(subGroup: AirportSubGroup) : AirportSubGroupViewModel? {
        return if (subGroup.airports.any()) {
            return AirportSubGroupViewModel(
                subGroup.subgroupId,
                subGroup.subgroupName,
                subGroup.subgroupPriority,
                subGroup.airports.map { item -> toAirportViewModel(item) }.sortedBy { it.airportPriority }
            )
        } else {
            null
        }
    }

    /**
     * A group whose subgroups list is null yields null, and mapFlights drops it. A group whose
     * subgroups are all empty still yields a group, with an empty subgroup list, sorted ascending
     * by subgroup priority.
     */
    fun toGroupViewModel(group: AirportGroup) : AirportGroupViewModel? {
        return group.subgroups?.let {
            AirportGroupViewModel(
                group.groupId,
                group.groupName,
                group.groupPriority,
                it.mapNotNull(::mapFlightsSubGroup).sortedBy { item -> item.subGroupPriority }
            )
        }
    }

    /**
     * A null list gives an empty result, and the remaining groups are sorted ascending by
     * priority.
     */
    fun mapFlights(flights:  List<AirportGroup>?): List<AirportGroupViewModel> {
        return flights?.mapNotNull(::toGroupViewModel)?.sortedBy { it.priority } ?: emptyList()
    }

    fun buildAirportTree(
        flightSearchResponse: FlightSearchResponse,
        flightSearchAirportPickerType: FlightSearchAirportPickerType,
        query: String,
    ): List<TreeNode<AirportGroupViewModelNodeType>> {

        // Any type other than DEPARTURE_AIRPORT, which here means RETURN_AIRPORT, reads flightTo.
        val nodes = if (flightSearchAirportPickerType == FlightSearchAirportPickerType.DEPARTURE_AIRPORT) {
            mapFlights(flightSearchResponse.flightFrom).map(::toGroupNode)
        } else {
            mapFlights(flightSearchResponse.flightTo).map(::toGroupNode)
        }

        // An empty query returns the whole tree unfiltered. Otherwise the helper's result is cast,
        // unchecked, back to group nodes.
        return if (query.isNotEmpty()) {
            treeViewAdapterHelper.getFilteredNodes(query, nodes) as List<TreeNode<AirportGroupViewModelNodeType>>
        } else {
            nodes
        }
    }

    fun toSubGroupNode(
        subGroup: AirportSubGroupViewModel,
    ): TreeNode<AirportSubGroupViewModelNodeType> {
        // Each airport becomes a leaf child, added in the subgroup's sorted order. Group and
        // subgroup rows are headers that take no clicks, so they are shown open.
        return TreeNode(AirportSubGroupViewModelNodeType(subGroup)).also { rootNode ->
            rootNode.expand()
            subGroup.airports?.forEach { airport ->
                rootNode.addChild(TreeNode(AirportViewModelNodeType(airport)))
            }
        }
    }

    fun toGroupNode(
        group: AirportGroupViewModel,
    ): TreeNode<AirportGroupViewModelNodeType> {
        // Each subgroup view model becomes a child built by toSubGroupNode, in the group's sorted
        // subgroup order.
        return TreeNode(AirportGroupViewModelNodeType(group)).also { rootNode ->
            rootNode.expand()
            group.subGroups?.forEach { subGroup ->
                rootNode.addChild(toSubGroupNode(subGroup))
            }
        }
    }

}
