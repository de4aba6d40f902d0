/*
 * Wraps an optional DestinationsGroup as an expandable tree node. It is active only when the group
 * exists and is flagged available, and it returns false for every query.
 */
package com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes

import com.valraren.network.models.response.search.holiday.DestinationsGroup
import com.valraren.tda.R
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.base.TreeNodeType

data class DestinationListNodeType(val group: DestinationsGroup?) : TreeNodeType {

    override val layoutId = R.layout.common_search_multiselection_expandable_item
    override fun isActive(): Boolean = group?.available == true

    override fun matchesQuery(query: String): Boolean {
        return false
    }
}
