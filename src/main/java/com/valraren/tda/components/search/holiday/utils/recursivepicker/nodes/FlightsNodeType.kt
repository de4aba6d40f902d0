/*
 * Wraps an optional AirportsGroup as a header tree node that never matches a query.
 */
package com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes

import com.valraren.network.models.response.search.holiday.AirportsGroup
import com.valraren.tda.R
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.base.TreeNodeType

data class FlightsNodeType(
    val group: AirportsGroup?
) : TreeNodeType {
    override val layoutId = R.layout.common_search_multiselection_header
    /**
     * Computed once, when the node is built; a null group or null airport list gives false.
     */
    val hasAvailableAirport: Boolean = group?.airports?.any { it.available } == true

    override fun isActive(): Boolean = hasAvailableAirport

    override fun matchesQuery(query: String): Boolean {
        return false
    }
}
