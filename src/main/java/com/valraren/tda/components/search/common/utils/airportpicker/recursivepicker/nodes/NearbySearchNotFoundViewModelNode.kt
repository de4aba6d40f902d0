/*
 * Tree content wrapping a title model shown in the nearby-not-found layout; always active, so
 * TreeNode.isSelectable is true, and matchesQuery returns false for every query.
 */
package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes

import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.base.TreeNodeType

data class NearbySearchNotFoundViewModelNode(
    val titleUiModel: TitleViewModel
): TreeNodeType {
    override val layoutId: Int = R.layout.viewholder_search_nearby_not_found
    override fun isActive(): Boolean = true
    override fun matchesQuery(query: String): Boolean = false
}
