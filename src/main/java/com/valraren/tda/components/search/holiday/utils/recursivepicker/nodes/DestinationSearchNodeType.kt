/*
 * Wraps a DestinationSearch as a header-layout tree node. It is always active and returns false
 * for every search query, whatever text is passed.
 */
package com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes

import com.valraren.network.models.response.search.holiday.DestinationSearch
import com.valraren.tda.R
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.base.TreeNodeType

data class DestinationSearchNodeType(val destinationSearch: DestinationSearch) : TreeNodeType {

    override val layoutId = R.layout.holiday_search_where_to_search_header
    override fun isActive(): Boolean = true

    override fun matchesQuery(query: String): Boolean {
        return false
    }
}
