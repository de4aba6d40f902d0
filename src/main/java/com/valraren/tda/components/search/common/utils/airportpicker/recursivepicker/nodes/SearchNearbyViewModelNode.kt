/*
 * Tree content wrapping a nearby-search UI model for its own layout; isActive is always true, so
 * TreeNode.isSelectable holds, and matchesQuery is false for any text.
 */
package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes

import com.valraren.tda.R
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.base.TreeNodeType
import com.valraren.tda.components.search.excursion.uimodels.SearchNearbyUiModel

data class SearchNearbyViewModelNode(
    val searchNearby: SearchNearbyUiModel
): TreeNodeType {
    override val layoutId: Int = R.layout.viewholder_search_nearby
    override fun isActive(): Boolean = true
    override fun matchesQuery(query: String): Boolean = false
}
