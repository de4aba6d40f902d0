/*
 * Wraps a tree-building lambda in an RxJava Function so that a fetched SearchContainer can be
 * mapped to destination nodes.
 */
package com.valraren.tda.components.search.holiday.wheretopicker.interactor

import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.holiday.model.containers.SearchContainer
import io.reactivex.functions.Function

internal class SearchContainerTreeFunction(
    private val buildDestinationTree: (SearchContainer) -> (List<TreeNode<*>>)
) : Function<SearchContainer, List<TreeNode<*>>> {
    /**
     * Passes the container straight to the supplied lambda, which decides which tree is built.
     */
    override fun apply(searchContainer: SearchContainer): List<TreeNode<*>> =
        buildDestinationTree(searchContainer)
}
