package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.base

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode

/**
 * Describe the behaviour on tree node actions.
 */
interface OnTreeNodeListener {

    /**
     * Triggered when user click on node.
     * [RecyclerView.ViewHolder] is the holder associated to the clicked node.
     */
    fun onNodeClick(node: TreeNode<*>, holder: RecyclerView.ViewHolder): Boolean

    /**
     * Triggered when the node is expanded or collapsed.
     * [RecyclerView.ViewHolder] is the holder associated to the expanded node.
     */
    fun onExpandChanged(isExpand: Boolean, holder: RecyclerView.ViewHolder)
}
