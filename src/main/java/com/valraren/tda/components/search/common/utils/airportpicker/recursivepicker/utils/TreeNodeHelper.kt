/*
 * Converts picker tree nodes into SelectionItem values, and searches, counts and collects nodes in
 * those trees by that item's id. toSelectionItem is the single mapping point. It picks a
 * conversion from the layout id of the node's content, and the other methods build on it by
 * comparing items or by walking children recursively in pre-order. The counting methods combine
 * findNodesMatching with each node's countLeaves to relate recent selections to the displayed
 * structure. The object holds no state.
 */
package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.utils

import android.text.TextUtils
import app.system.locale.LocaleProvider
import app.system.isNullOrEmpty
import com.valraren.tda.R
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.SelectionItemNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes.AirportNodeType
import com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes.DestinationListNodeType
import com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes.DestinationSearchNodeType
import com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes.FlightsNodeType
import com.valraren.tda.data.models.search.holiday.config.SelectionItem

object TreeNodeHelper {

    @JvmStatic
    fun toSelectionItem(node: TreeNode<*>): SelectionItem? {
        // Content is cast to the type that belongs to its layout id, so a node whose content type
        // disagrees with its layout throws ClassCastException. Any layout not listed here gives
        // null.
        return when (node.content.layoutId) {
            R.layout.holiday_search_where_to_search_item -> {
                // A search item takes its type from its parent's destination search, so a node
                // with no parent gives null.
                val parentNode = node.parent
                parentNode?.let {
                    val parentContent = it.content as DestinationSearchNodeType
                    val (_, destinationType) = parentContent.destinationSearch
                    val content = node.content as SelectionItemNode
                    val (id, name) = content.item
                    SelectionItem(
                        id = id,
                        name = name,
                        type = destinationType,
                        selectionType = null
                    )
                }
            }

            R.layout.holiday_search_where_to_search_header -> {
                val content = node.content as DestinationSearchNodeType
                SelectionItem(
                    id = content.destinationSearch.id,
                    name = content.destinationSearch.name,
                    type = null,
                    selectionType = null
                )
            }

            R.layout.common_search_multiselection_expandable_item -> {
                toDestinationSelectionItem(node, null)
            }

            R.layout.common_search_multiselection_item -> {
                val content = node.content as AirportNodeType
                SelectionItem(
                    id = content.airport.id,
                    name = content.airport.name,
                    type = null,
                    selectionType = null
                )
            }

            R.layout.common_search_multiselection_header -> {
                val content = node.content as FlightsNodeType
                // A missing group gives null, and a null id or name in the group becomes an empty
                // string.
                content.group?.let { group ->
                    SelectionItem(
                        id = group.id.orEmpty(),
                        name = group.name.orEmpty(),
                        type = null,
                        selectionType = null
                    )
                }
            }

            else -> { null }
        }
    }

    @JvmStatic
    fun toSelectionItemWithType(
        node: TreeNode<*>,
        selectionType: String?
    ): SelectionItem? {
        // apply sets selectionType on the item that toSelectionItem has just built and leaves the
        // node unchanged. A null item stays null.
        return toSelectionItem(node)?.apply {
            this.selectionType = selectionType
        }
    }

    @JvmStatic
    fun getSelectionItems(nodes: List<TreeNode<*>>?): List<SelectionItem?> {
        // Covers each root's whole subtree. mapToSelectionItems, by contrast, maps only the given
        // nodes and keeps nulls.
        return nodes?.flatMap { collectSelectionItems(it) } ?: emptyList()
    }

    @JvmStatic
    fun mapToSelectionItems(nodes: List<TreeNode<*>>?): List<SelectionItem?> {
        return nodes?.map { toSelectionItem(it) } ?: emptyList()
    }

    @JvmStatic
    fun matchesSearchQuery(toSplit: String?, toMatch: String): Boolean {
        if (TextUtils.isEmpty(toSplit) || TextUtils.isEmpty(toMatch)) {
            return false
        }
        // Only the text is lowercased, and toMatch is used as given. For "New York" the terms are
        // "new" and "york", so "yo" gives true and "ork" gives false.
        val searchTerms = toSplit?.lowercase(LocaleProvider.getInstance().getLocale())?.split(" ")
        return searchTerms?.any { term -> term.startsWith(toMatch) } ?: false
    }

    fun isSameSelectionItem(nodeOne: TreeNode<*>, nodeTwo: TreeNode<*>): Boolean {
        val itemToBeInspected = toSelectionItem(nodeOne)
        val itemStructure = toSelectionItem(nodeTwo)
        // Type and selectionType are ignored, and a node that maps to null never matches.
        return itemToBeInspected != null &&
                itemStructure != null &&
                itemToBeInspected.id == itemStructure.id &&
                itemToBeInspected.name == itemStructure.name
    }

    /**
     * Check how many leaves belongs to a SelectionItem.
     */
    fun countMatchingLeaves(
        node: TreeNode<*>,
        item: SelectionItem
    ): Int = findNodesMatching(node, item).sumOf { it.countLeaves() }

    /**
     * Count how many selection for each item (with id)
     */
    fun countSelectionsPerId(
        nodes: List<TreeNode<*>>,
        recentSelection: List<SelectionItem>
    ): MutableMap<String, Int> {
        // An id gets a key only when its selection has at least one matching leaf. Counts add up
        // across roots and across repeated ids: id A with 2 matching leaves under one root and 1
        // under another gives A to 3.
        val nodeCountCategory = hashMapOf<String, Int>()
        nodes.forEach { node ->
            recentSelection.forEach { selection ->
                val countLeaves = countMatchingLeaves(node, selection)
                if (countLeaves > 0) {
                    val currentCount = nodeCountCategory[selection.id] ?: 0
                    nodeCountCategory[selection.id] = currentCount + countLeaves
                }
            }
        }
        return nodeCountCategory
    }

    /**
     * Count how many selections exists on the nodes structure.
     * For example in one card two selection of airports are contained in the destination selection.
     */
    fun countDistinctRecentSelections(
        nodes: List<TreeNode<*>>,
        recentSelection: List<SelectionItem>
    ): Int {
        val countSelectionsPerId = countSelectionsPerId(
            nodes,
            recentSelection
        )
        // Each selection with no matching leaf is counted once. As a result, every id of
        // recentSelection ends up as a key, and the result is the number of distinct ids: ids A, A
        // and B give 2.
        val missingRecentSelections = recentSelection.filter { countSelectionsPerId[it.id] == null }

        missingRecentSelections.forEach {
            countSelectionsPerId[it.id] = 1
        }
        return countSelectionsPerId.size
    }

    /**
     * Check again the destination structure for the list of selection items
     */
    fun findNodesInStructure(
        node: TreeNode<*>,
        destinationList: List<TreeNode<*>>?
    ): List<TreeNode<*>> =
        destinationList?.mapNotNull { findMatchingNode(node, it) } ?: emptyList()

    /**
     * Each parent's item comes before its descendants' items, and nodes that map to null are
     * skipped.
     */
    fun collectSelectionItems(node: TreeNode<*>): List<SelectionItem?> {
        val selectionItems = mutableListOf<SelectionItem?>()
        val selectionItem = toSelectionItem(node)
        selectionItem?.let {
            selectionItems.add(selectionItem)
        }
        node.children?.forEach { childNode ->
            selectionItems.addAll(collectSelectionItems(childNode))
        }
        return selectionItems
    }

    /**
     * Return all the leaves in a Node having all of the children selected.
     */
    fun collectLeafNodes(displayedNodes: List<TreeNode<*>>?): List<TreeNode<*>> {
        val leaves = mutableListOf<TreeNode<*>>()

        // Header nodes and their subtrees are skipped at every level. A selected leaf is taken as
        // it is; any other node is searched through its selectable children.
        displayedNodes
            ?.filter { it.content.layoutId != R.layout.common_search_multiselection_header }
            ?.forEach { node ->
                if (node.isSelectedLeaf()) {
                    leaves.add(node)
                } else {
                    leaves.addAll(
                        collectLeafNodes(
                            node.selectableChildren
                        )
                    )
                }
            }

        return leaves
    }

    fun toDestinationSelectionItem(
        node: TreeNode<*>,
        selectionType: String?
    ): SelectionItem? {
        val content = node.content as DestinationListNodeType
        val parentContent = node.parent?.content as? DestinationListNodeType
        val parentGroup = parentContent?.group
        val group = content.group

        // A group with no type inherits its parent group's type, or an empty string if the parent
        // has none. For example, an untyped group under a parent group of type X gets type X.
        return when {
            group != null && group.type.isNullOrEmpty() -> SelectionItem(
                id = group.id,
                name = group.name,
                type = parentGroup?.type ?: "",
                selectionType = selectionType
            )

            group != null -> SelectionItem(
                id = group.id,
                name = group.name,
                type = group.type,
                selectionType = selectionType
            )

            else -> null
        }
    }

    /**
     * True when any node, in any root's subtree, has the item's id and is selectable.
     */
    fun hasSelectedItem(
        nodes: List<TreeNode<*>>,
        item: SelectionItem
    ): Boolean = findNodesMatchingAll(nodes, item).any { it.isSelectable }

    /**
     * nodeToBeInspected can be both leaf or coming from a recursive structure.
     */
    fun findMatchingNode(
        nodeToBeInspected: TreeNode<*>,
        nodeOfTheStructure: TreeNode<*>
    ): TreeNode<*>? {
        // The structure node is returned when it matches itself. Otherwise the result is the first
        // child, in order, whose subtree holds a match, so a deeper match returns that child
        // rather than the matching descendant.
        return when {
            isSameSelectionItem(
                nodeToBeInspected,
                nodeOfTheStructure
            ) -> nodeOfTheStructure

            else -> nodeOfTheStructure.children?.firstOrNull { node ->
                findMatchingNode(
                    nodeToBeInspected,
                    node
                ) != null
            }
        }
    }

    /**
     * Since the node can belong to another nested structure,
     * find all the kin of a node that match the SelectionItem compared first.
     */
    fun findNodesMatching(
        nodeToInspect: TreeNode<*>,
        item: SelectionItem
    ): List<TreeNode<*>> {
        // Matching here uses the id only, unlike isSameSelectionItem. The node itself is listed
        // first, followed by the matches from each child in order.
        val sameNodes = mutableListOf<TreeNode<*>>()

        toSelectionItem(nodeToInspect)?.let { selectionToInspect ->
            if (selectionToInspect.id == item.id) {
                sameNodes.add(nodeToInspect)
            }
        }

        sameNodes.addAll(
            nodeToInspect.children
                ?.flatMap { findNodesMatching(it, item) } ?: emptyList()
        )

        return sameNodes
    }

    /**
     * Find in root nodes all the kin with the same SelectionItem
     */
    fun findNodesMatchingAll(
        nodes: List<TreeNode<*>>,
        item: SelectionItem
    ): List<TreeNode<*>> = nodes.flatMap { findNodesMatching(it, item) }
}
