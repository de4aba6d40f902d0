package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.utils

import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode

/**
 * The selection status a node had, kept under the id of the selection item it stands for, so it
 * can be put back on the node of the same id in a rebuilt tree.
 */
data class SelectionItemState(
    val id: String,
    val status: TreeNode.TreeNodeStatus
)
