/*
 * Tree content wrapping a title model for the category-title layout; equality comes from that
 * model, and it is always active but never matches a query.
 */
package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes

import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.base.TreeNodeType

data class TitleViewModelNode(
    val titleUiModel: TitleViewModel
): TreeNodeType {
    override val layoutId: Int = R.layout.viewholder_search_category_title
    override fun isActive(): Boolean = true
    override fun matchesQuery(query: String): Boolean = false
}
