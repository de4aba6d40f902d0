/*
 * Filters, orders and restores the selection state of the picker's tree nodes. getFilteredNodes
 * keeps the nodes that match a query, moves active nodes first and inserts an AlertNode divider.
 * getSelectionStates saves selection as id and status pairs. applySelectionState restores it,
 * either from saved states or, when there are none, by calling selectAll on nodes whose id is
 * among the given SelectionItems. Both restore paths walk down only through unselected inner
 * nodes.
 */
package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.utils

import com.valraren.tda.R
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.AlertNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.SelectionItemNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes.DestinationListNodeType
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.models.search.holiday.config.SelectionItem

object TreeViewAdapterHelper {

    fun getFilteredNodes(query: String, nodesOriginal: List<TreeNode<*>>?): List<TreeNode<*>> {
        return mutableListOf<TreeNode<*>>().apply {
            addAll(filterNodesByQuery(nodesOriginal, query))

            sortAndAddAlert(
                this,
                ResourcesModule.provideStringProvider().getString(
                    R.string.search_panel_airport_search_disabled_title
                )
            )
        }
    }

    fun getSelectionStates(nodes: List<TreeNode<*>>?): List<SelectionItemState> =
        nodes?.flatMap { getNodeSelectionStates(it) } ?: emptyList()

    /**
     * Rearrange nodes order (active first, inactive after).
     * Put alert between active and inactive node if exists.
     */
    fun sortAndAddAlert(
        filteredNodes: MutableList<TreeNode<*>>,
        titleDivider: String
    ) {
        // sortWith is stable, so nodes keep their filtered order within the active group and
        // within the inactive group.
        filteredNodes.sortWith(TreeNodeOrderComparator)

        // The divider goes before the first non-selectable node. When every node is selectable the
        // index is -1, and no divider is added.
        indexOfFirstNotSelected(filteredNodes)
            .takeIf { it != -1 }
            ?.let { filteredNodes.add(it, TreeNode(AlertNode(titleDivider))) }
    }

    fun applySelectionState(
        selections: List<SelectionItem>?,
        nodeStateListSelected: List<SelectionItemState>?,
        displayedNodes: List<TreeNode<*>>
    ) {
        // Nothing is restored when selections are null or empty, even if saved states exist. When
        // both are present, saved states win.
        if (displayedNodes.isNotEmpty()) {
            when {
                nodeStateListSelected.isNullOrEmpty() && !selections.isNullOrEmpty() -> {
                    displayedNodes.forEach { node ->
                        applySelectionsRecursively(node, selections)
                    }
                }
                !nodeStateListSelected.isNullOrEmpty() && !selections.isNullOrEmpty() -> {
                    displayedNodes.forEach { node ->
                        applyStatesRecursively(node, nodeStateListSelected)
                    }
                }
            }
        }
    }

    fun applySelectionsRecursively(node: TreeNode<*>, selections: List<SelectionItem>?) {
        markSelectedItems(node, selections)
        // Descent stops at selected nodes and at leaves.
        if (!node.isSelected && !node.isLeaf) {
            node.children?.forEach {
                applySelectionsRecursively(it, selections)
            }
        }
    }

    fun filterNodesByQuery(origin: List<TreeNode<*>>?, query: String): List<TreeNode<*>> {
        val filteredNodes = mutableListOf<TreeNode<*>>()

        // An expanded node is kept only if it matches itself, and its children are not searched. A
        // collapsed node is replaced by its matching descendants.
        origin?.forEach { node ->
            if (node.isExpanded) {
                if (node.matchesQuery(query) && !filteredNodes.contains(node)) {
                    filteredNodes.add(node)
                }
            } else {
                collectMatchingNodes(node, filteredNodes, query)
            }
        }

        return filteredNodes
    }

    fun applyStatesRecursively(node: TreeNode<*>, status: List<SelectionItemState>?) {
        applyStatesToNode(node, status)
        if (!node.isSelected && !node.isLeaf) {
            node.children?.forEach {
                applyStatesRecursively(
                    it,
                    status
                )
            }
        }
    }

    fun getNodeSelectionStates(node: TreeNode<*>): List<SelectionItemState> =
        when {
            // Header nodes and their subtrees yield nothing. A selected or partially selected node
            // that has an item yields one state and skips its children. Otherwise its selectable
            // children are searched.
            node.content.layoutId != R.layout.common_search_multiselection_header -> {
                when {
                    node.isSelected || node.isPartiallySelected -> {
                        TreeNodeHelper.toSelectionItem(node)?.let { selectionItem ->
                            listOf(SelectionItemState(selectionItem.id, node.status))
                        } ?: getSelectionStates(
                            node.selectableChildren
                        )
                    }
                    else -> getSelectionStates(
                        node.selectableChildren
                    )
                }
            }
            else -> emptyList()
    }

    fun indexOfFirstNotSelected(listNode: List<TreeNode<*>>): Int =
        listNode.indexOfFirst { !it.isSelectable }

    fun markSelectedItems(node: TreeNode<*>, selectionItems: List<SelectionItem>?) {
        // Only expandable destination items, matched by group id, and search items, matched by
        // item id, are handled; other layouts are left untouched.
        selectionItems?.forEach { item ->
            when {
                node.content.layoutId == R.layout.common_search_multiselection_expandable_item -> {
                    val group = (node.content as DestinationListNodeType).group
                    if (group != null && group.id == item.id) {
                        node.selectAll()
                    }
                }
                node.content.layoutId == R.layout.holiday_search_where_to_search_item -> {
                    val item2 = (node.content as SelectionItemNode).item
                    if (item2.id == item.id) {
                        node.selectAll()
                    }
                }
            }
        }
    }

    /**
     * Compares two TreeNodes content to determine their order.
     * TreeNode active items come before inactive items.
     */
    object TreeNodeOrderComparator : Comparator<TreeNode<*>> {
        /**
         * Gives -1 when only o1 is active, 1 when only o2 is active, and 0 otherwise. For o1
         * active and o2 inactive, 0 is compared with 1, so o1 sorts first.
         */
        override fun compare(o1: TreeNode<*>, o2: TreeNode<*>): Int {
            val aInactive = if (o2.content.isActive()) 1 else 0
            val bInactive = if (o1.content.isActive()) 1 else 0
            return aInactive.compareTo(bInactive)
        }
    }

    fun applyStatesToNode(node: TreeNode<*>, status: List<SelectionItemState>?) {
        // States are applied in order, so if several share the node's id, the last one's status is
        // kept.
        status?.forEach { s ->
            applyStateToNode(node, s)
        }
    }

    fun collectMatchingNodes(
        nodeToFilter: TreeNode<*>,
        accumulator: MutableList<TreeNode<*>>,
        query: String
    ) {
        // A non-matching leaf, or any inner node even if it matches, adds only its children's
        // matches. The contains check guards only leaves added here.
        if (nodeToFilter.isLeaf && nodeToFilter.matchesQuery(query)) {
            if (!accumulator.contains(nodeToFilter)) {
                accumulator.add(nodeToFilter)
            }
        } else {
            accumulator.addAll(
                filterNodesByQuery(
                    nodeToFilter.children,
                    query
                )
            )
        }
    }

    fun applyStateToNode(node: TreeNode<*>, state: SelectionItemState) {
        // Uses the same layout checks as markSelectedItems, but copies the saved status instead of
        // calling selectAll.
        when {
            (node.content.layoutId == R.layout.common_search_multiselection_expandable_item) -> {
                val group = (node.content as DestinationListNodeType).group
                if (group != null && group.id == state.id) {
                    node.status = state.status
                }
            }
            (node.content.layoutId == R.layout.holiday_search_where_to_search_item) -> {
                val item2 = (node.content as SelectionItemNode).item
                if (item2.id == state.id) {
                    node.status = state.status
                }
            }
        }
    }
}
