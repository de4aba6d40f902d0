package com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes

import com.valraren.network.models.response.search.holiday.AirportsGroup
import com.valraren.tda.R
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.base.TreeNodeType

data class FlightsNodeType(
    val entity: AirportsGroup
) : TreeNodeType {
    override val layoutId = R.layout.common_search_multiselection_header
    /**
     * Computed once at construction. It is true only if at least one airport is available, and a
     * null list gives false.
     */
    override val isAvailable: Boolean =  entity.airports?.any { it.available } == true

    override fun matches(query: String): Boolean {
        return false
    }
}
