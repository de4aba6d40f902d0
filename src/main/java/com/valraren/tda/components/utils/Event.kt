/*
 * Airport picker events, each carrying the TreeNode it concerns. The subclass says what happened
 * to that node, such as selection, deselection or a nearby search.
 */
package com.valraren.tda.components.utils

import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode

sealed class Event(val node: TreeNode<*>){
    class Selected(node: TreeNode<*>): Event(node)
    class NearbyAirportSelected(node: TreeNode<*>): Event(node)
    class PartialDeselected(node: TreeNode<*>): Event(node)
    class Deselected(node: TreeNode<*>): Event(node)
    class SingleSelection(node: TreeNode<*>): Event(node)
    class SearchNearby(node: TreeNode<*>): Event(node)

}
