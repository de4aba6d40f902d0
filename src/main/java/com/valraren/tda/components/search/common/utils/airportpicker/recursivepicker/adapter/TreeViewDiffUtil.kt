/*
 * Compares two lists of tree nodes for RecyclerView diffing, matching items by node content and
 * emitting a Bundle payload only when the expand flag changed.
 */
package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode

/**
 * [DiffUtil.Callback] to compare two [List] of [TreeNode] and publish changes.
 *
 * @param oldItems the old [List] of [TreeNode]
 * @param newItems the new [List] of [TreeNode]
 */
class TreeViewDiffUtil(private val oldItems: List<TreeNode<*>>, private val newItems: List<TreeNode<*>>) : DiffUtil.Callback() {

    /**
     * Items match when their contents are equal, by data-class property values for the node types
     * shown.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition].content == newItems[newItemPosition].content

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    /**
     * TreeNode equality also compares only content.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) =
        buildChangePayload(oldItems[oldItemPosition], newItems[newItemPosition])

    /**
     * Yields null when expanded is unchanged; old false, new true gives IS_EXPAND true.
     */
    private fun buildChangePayload(oldItem: TreeNode<*>, newItem: TreeNode<*>) = Bundle().apply {
        if (newItem.expanded != oldItem.expanded) {
            putBoolean("IS_EXPAND", newItem.expanded)
        }
    }.takeIf { it.size() != 0 }
}
