package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.base

/**
 * Content of a [com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode]:
 * the row layout it is shown with, which is also its view type in the tree adapter.
 */
interface TreeNodeType : FilterableAndActiveType {

    val layoutId: Int

    fun getViewType(): Int = layoutId
}
