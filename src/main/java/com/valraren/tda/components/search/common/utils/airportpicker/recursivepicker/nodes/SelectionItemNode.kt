/*
 * Tree content wrapping one selection item for the where-to-search item layout; always active and
 * so selectable in a TreeNode, while matchesQuery rejects every query.
 */
package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes

import com.valraren.tda.R
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.base.TreeNodeType
import com.valraren.tda.data.models.search.holiday.config.SelectionItem

data class SelectionItemNode(
    val item: SelectionItem,
): TreeNodeType {
    override val layoutId: Int = R.layout.holiday_search_where_to_search_item
    override fun isActive(): Boolean = true
    override fun matchesQuery(query: String): Boolean = false
}
