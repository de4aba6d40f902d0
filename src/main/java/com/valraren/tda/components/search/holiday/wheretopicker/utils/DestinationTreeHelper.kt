/*
 * Turns holiday destination data into picker tree nodes, and turns a selection into two
 * pipe-joined strings. summarizeSelection collects the non-blank names and records whether any
 * item came from search or from a list. buildGroupNodes recurses through nested DestinationsGroup
 * subgroups. It attaches each subgroup to its parent with addChild and also sets the child's
 * parent field. buildSearchNodes builds one level under each DestinationSearch, wrapping every
 * selection item in a new node that starts checked. A node built here is locked whenever
 * isSingleSelection is true.
 */
package com.valraren.tda.components.search.holiday.wheretopicker.utils

import com.valraren.network.models.response.search.holiday.DestinationSearch
import com.valraren.network.models.response.search.holiday.DestinationsGroup
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.SelectionItemNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes.DestinationListNodeType
import com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes.DestinationSearchNodeType
import com.valraren.tda.data.models.search.holiday.config.SelectionItem

object DestinationTreeHelper {

    /**
     * Returns names and selection-type labels, each joined with "|". For example, "Spain" with
     * type "searchType" followed by "Crete" with type "group" gives ("Spain|Crete",
     * "list|search"). "list" always comes before "search", whatever order the items arrive in.
     * Null or empty input gives ("", "").
     */
    fun summarizeSelection(destinations: List<SelectionItem>?): Pair<String, String> {
        var names = ""
        val selectionTypes = mutableListOf<String>()
        if (destinations?.isNotEmpty() == true) {
            val namesList = mutableListOf<String>()
            var listSelected = false
            var searchSelected = false
            for (selectedItem in destinations) {
                if (selectedItem.name.isNotBlank()) {
                    namesList.add(selectedItem.name)
                }
                // A null or blank selectionType counts as neither list nor search, but the item's
                // name is still kept.
                if (selectedItem.selectionType.isNullOrBlank().not()) {
                    if (selectedItem.selectionType == "searchType") {
                        searchSelected = true
                    } else {
                        listSelected = true
                    }
                }
            }
            if (listSelected) {
                selectionTypes.add("list")
            }
            if (searchSelected) {
                selectionTypes.add("search")
            }
            if (namesList.isNotEmpty()) {
                names = namesList.joinToString("|")
            }
        }
        return Pair(names, selectionTypes.joinToString("|"))
    }

    /**
     * A null input list yields an empty list rather than null.
     */
    fun buildSearchNodes(
        items: List<DestinationSearch>?,
        isSingleSelection: Boolean
    ): List<TreeNode<*>> {
        return items?.map { buildSearchNode(it, isSingleSelection) }.orEmpty()
    }

    /**
     * A null input list yields an empty list rather than null.
     */
    fun buildGroupNodes(
        items: List<DestinationsGroup>?,
        isSingleSelection: Boolean
    ): List<TreeNode<*>> {
        return items?.map { item ->
            buildGroupNode(item, isSingleSelection)
        }.orEmpty()

    }

    /**
     * Builds a destination group node with its possible subgroups and children.
     */
    fun buildGroupNode(
        group: DestinationsGroup,
        isSingleSelection: Boolean
    ): TreeNode<DestinationListNodeType> {
        val groupNode = TreeNode(DestinationListNodeType(group))
        groupNode.isLocked = isSingleSelection

        // Only nested subgroups become children here; a group with null or empty subgroups is
        // returned as a leaf.
        val subgroups = group.destinationsGroupItems
        //for each subgroup of group
        if (subgroups.isNullOrEmpty()) {
        } else {
            for (subgroup in subgroups) {
                // Each recursive call builds the whole subtree below, so depth follows the nesting
                // of destinationsGroupItems.
                val subgroupNode = buildGroupNode(subgroup, isSingleSelection)
                subgroupNode.isLocked = isSingleSelection
                groupNode.addChild(subgroupNode)
                subgroupNode.parent = groupNode
            }
        }
        return groupNode
    }

    fun buildSearchNode(
        group: DestinationSearch,
        isSingleSelection: Boolean
    ): TreeNode<DestinationSearchNodeType> {
        val groupNode = TreeNode(DestinationSearchNodeType(group))
        groupNode.isLocked = isSingleSelection

        val selectionNodes = group.selectionItems
        //for each selection node types of group
        if (selectionNodes.isNullOrEmpty()) {
        } else {
            for (selectionNode in selectionNodes) {
                // A fresh SelectionItem is created from the selection item's id, name, type and
                // selectionType.
                val childNode = TreeNode(
                    SelectionItemNode(
                        SelectionItem(
                            selectionNode.id,
                            selectionNode.name,
                            selectionNode.type,
                            selectionNode.selectionType
                        )
                    )
                )
                // Every child of a search node starts checked, so all of a search result's
                // selection items are preselected.
                childNode.isChecked = true
                childNode.isLocked = isSingleSelection
                childNode.parent = groupNode
                groupNode.addChild(childNode)
            }
        }
        return groupNode
    }

}
