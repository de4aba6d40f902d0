/*
 * Shows a tree of TreeNode objects as a flat RecyclerView list. setNodes flattens the visible
 * nodes into two lists: nodesOriginal, which is kept, and displayNodes, which changes as rows
 * expand, collapse or filter. Expanding splices descendants into displayNodes and reports exact
 * ranges, and filtering swaps the list through DiffUtil. Each row's view type is also its layout
 * resource, and the binders sharing that type create and fill the row. Binders report selection
 * changes through the emit methods, which push into relays exposed as Flowables that drop items a
 * slow subscriber cannot take.
 */
package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.util.time.TimeProvider
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.toPx
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.base.OnTreeNodeListener
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders.TreeViewBinder
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class TreeViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private var paddingEnabled = true
    private var onTreeNodeListener: OnTreeNodeListener? = null
    private val notifySelected = PublishRelay.create<TreeNode<*>>()
    private val notifyItemSelectedAndFinished = PublishRelay.create<TreeNode<*>>()
    private val notifyDeselected = PublishRelay.create<TreeNode<*>>()
    private val notifyPartialDeselected = PublishRelay.create<TreeNode<*>>()
    private val notifySearchNearby = PublishRelay.create<TreeNode<*>>()
    private val notifyNearbyAirport = PublishRelay.create<TreeNode<*>>()
    private val notifyEmptyList = PublishRelay.create<Int>()
    /**
     * Holds the flattened nodes as they were when last set, and is restored when the filter query
     * is cleared.
     */
    private lateinit var nodesOriginal: MutableList<TreeNode<*>>
    /**
     * Holds the rows currently shown; every position used by the adapter indexes this list.
     */
    private lateinit var displayNodes: MutableList<TreeNode<*>>
    /**
     * Holds the last query passed to filterNodes, which is handed to each binder when a row binds.
     */
    private var searchQuery: String? = null

    private lateinit var viewBinders: List<TreeViewBinder<*>>

    /**
     * Leaves the binders and both node lists unset, so setData must run before any row is created.
     */
    constructor()

    constructor(viewBinders: List<TreeViewBinder<*>>) : this(null, viewBinders)

    constructor(
        nodes: List<TreeNode<*>>?,
        viewBinders: List<TreeViewBinder<*>>
    ) {
        this.viewBinders = viewBinders
        setNodes(nodes)
        attachBinders(viewBinders)
    }

    fun getOriginalNodes(): MutableList<TreeNode<*>> = nodesOriginal

    fun originalIterator(): MutableIterator<TreeNode<*>> {
        return nodesOriginal.iterator()
    }

    fun getDisplayedNodes(): MutableList<TreeNode<*>> = displayNodes

    fun displayedIterator(): MutableIterator<TreeNode<*>> {
        return displayNodes.iterator()
    }

    /**
     * Reports whether setNodes has run yet, since displayNodes is lateinit.
     */
    fun hasDisplayNodes(): Boolean = ::displayNodes.isInitialized

    fun setOnTreeNodeListener(listener: OnTreeNodeListener?) {
        onTreeNodeListener = listener
    }

    /**
     * Both lists receive the same node objects in the same order, so expand or select state
     * changed through one list also shows in the other.
     */
    fun setNodes(nodes: List<TreeNode<*>>?) {
        this.displayNodes = mutableListOf()
        this.nodesOriginal = mutableListOf()
        nodes?.let {
            addVisibleNodes(nodes, displayNodes)
            addVisibleNodes(nodes, nodesOriginal)
        }
    }

    fun attachBinders(viewBinders: List<TreeViewBinder<*>>) {
        viewBinders.forEach { it.setAdapter(this) }
    }

    fun setPaddingEnabled(haveToSetPadding: Boolean) {
        paddingEnabled = haveToSetPadding
    }

    fun setData(nodes: List<TreeNode<*>>?, viewBinders: List<TreeViewBinder<*>>) {
        this.viewBinders = viewBinders
        setNodes(nodes)
        attachBinders(viewBinders)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return displayNodes[position].content.getViewType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type itself is used as the layout resource id.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // With a single binder, that binder is used without checking its type. Otherwise the first
        // binder with a matching type is used, falling back to the first binder in the list.
        if (viewBinders.size > 1) {
            val binders = viewBinders.filter { it.getViewType() == viewType }
            if (binders.isNotEmpty()) {
                return binders.first().createViewHolder(view)
            }
        }
        return viewBinders.first().createViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (paddingEnabled) {
            // Rows are indented 32dp per depth level, so depth 2 gives 64dp converted to pixels.
            // Only a node that is both a root and a leaf stays flush.
            val withPadding =
                !displayNodes[position].isRoot || !displayNodes[position].isLeaf
            val padding = displayNodes[position].depth * 32.toPx()
            holder.itemView.setPadding(
                if (withPadding) padding else 0,
                0, 0, 0
            )
        }
        // Every binder whose type matches binds the row, not just the first one.
        viewBinders.filter { it.getViewType() == displayNodes[position].content.getViewType() }
            .forEach {
                @Suppress("UNCHECKED_CAST")
                (it as TreeViewBinder<RecyclerView.ViewHolder>).bindViewHolder(holder, position, displayNodes[position], searchQuery)
            }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val node = displayNodes[position]
        // Root rows are tagged to get a divider and all other rows are tagged not to, on every
        // bind.
        if (node.isRoot) {
            holder.itemView.setTag(R.id.shouldHaveDivider, true)
        } else {
            holder.itemView.setTag(R.id.shouldHaveDivider, false)
        }
        // Only the first payload is read; its IS_EXPAND flag, if present, is passed to the
        // listener.
        if (payloads.isNotEmpty()) {
            val bundle = payloads.first() as Bundle
            bundle.keySet().filter { it == "IS_EXPAND" }.forEach {
                onTreeNodeListener?.onExpandChanged(bundle.getBoolean(it), holder)
            }
        }
        // The base implementation falls through to the full bind, so padding and binders still
        // apply.
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Returns 0 until nodes are set, so an empty adapter can be attached safely.
     */
    override fun getItemCount(): Int = if (::displayNodes.isInitialized) displayNodes.size else 0

    fun updateNodes(treeNodes: List<TreeNode<*>>?) {
        setNodes(treeNodes)
        notifyDataSetChanged()
    }

    fun expandRecursively(node: TreeNode<*>) {
        node.children?.forEach {
            it.expand()
            expandRecursively(it)
        }
    }

    /**
     * Appends nodes in depth-first pre-order, descending only into expanded non-leaf nodes. For
     * example, A expanded with children B and C, followed by D, gives A, B, C, D.
     */
    fun addVisibleNodes(nodes: List<TreeNode<*>>?, destination: MutableList<TreeNode<*>>) {
        nodes?.forEach { n ->
            destination.add(n)
            if (!n.isLeaf && n.isExpanded) {
                addVisibleNodes(n.children, destination)
            }
        }
    }

    fun toggleAllDisplayed() {
        toggleAllRecursively(displayNodes)
    }

    /**
     * Flips the expanded flag of every non-leaf node and its descendants, but neither changes
     * displayNodes nor notifies the list.
     */
    private fun toggleAllRecursively(nodes: List<TreeNode<*>>?) {
        nodes?.filter { !it.isLeaf }?.forEach {
            it.toggleExpanded()
            toggleAllRecursively(it.children)
        }
    }

    fun indexOfNode(node: TreeNode<*>): Int {
        displayNodes.forEachIndexed { index, n ->
            if (n == node) {
                return index
            }
        }
        return INVALID_INDEX
    }

    fun handleNodeClick(holder: RecyclerView.ViewHolder) {
        val node = displayNodes[holder.layoutPosition]

        // The item view's tag holds the time of the last click; ignore clicks that follow too soon
        val lastClickTime = holder.itemView.tag as? Long
        // The tag is read as a click time, and the click is dropped if fewer than
        // DEBOUNCE_DELAY_TIME ms have passed since it.
        if (lastClickTime != null &&
            TimeProvider().currentTimeMillis() - lastClickTime < DEBOUNCE_DELAY_TIME
        ) {
            return
        }

        // A listener returning true consumes the click; leaf nodes are never expanded or
        // collapsed.
        if (onTreeNodeListener != null && onTreeNodeListener?.onNodeClick(node, holder) == true) {
            return
        } else if (node.isLeaf) {
            return
        }

        val isExpanding = !node.isExpanded

        // This is the index of the first row after the clicked node.
        val position = displayNodes.indexOf(node) + 1
        if (isExpanding) {
            // Reports the inserted rows, then rebinds every row after them, since those rows
            // shift down.
            val remainingCount = displayNodes.size - position
            // remainingCount is taken before the insert. With 10 rows and the node at index 3,
            // position is 4 and remainingCount is 6; inserting 2 rows reports 4–5 as inserted and
            // 6–11 as changed.
            val insertedCount = insertChildren(node, position)
            notifyItemRangeInserted(position, insertedCount)
            notifyItemRangeChanged(position + insertedCount, remainingCount)
        } else {
            notifyItemRangeRemoved(
                position,
                removeChildren(node, true)
            )
        }
    }

    /**
     * Inserts children, and the children of any expanded ones, in pre-order starting at
     * startIndex, then returns how many rows were added. A root first expands its whole subtree,
     * so all of it appears.
     */
    fun insertChildren(pNode: TreeNode<*>, startIndex: Int): Int {
        if (pNode.isRoot) {
            expandRecursively(pNode)
        }
        var changedOffsetCount = 0
        pNode.children?.forEach { node ->
            displayNodes.add(startIndex + changedOffsetCount++, node)

            if (node.isExpanded) {
                changedOffsetCount += insertChildren(node, startIndex + changedOffsetCount)
            }
        }

        // Leaves the parent marked as expanded.
        if (!pNode.isExpanded) {
            pNode.toggleExpanded()
        }
        return changedOffsetCount
    }

    /**
     * Returns how many rows were removed: the direct children plus the visible descendants of
     * expanded children.
     */
    fun removeChildren(pNode: TreeNode<*>, shouldToggle: Boolean): Int {
        if (pNode.isLeaf) {
            return 0
        }
        var changedOffsetCount = pNode.children?.size ?: 0
        pNode.children?.let {
            // Rows are removed by equality, not by position.
            displayNodes.removeAll(it)
            val list = it.filter { node -> node.isExpanded }

            for (i in list) {
                // Nested nodes are not toggled, so they stay expanded and reappear that way on the
                // next expand.
                changedOffsetCount += removeChildren(i, false)
            }
        }
        if (shouldToggle) {
            pNode.toggleExpanded()
        }
        return changedOffsetCount
    }

    /**
     * Reads from nodesOriginal, so it sees the nodes as last set, not the current filtered or
     * expanded view.
     */
    fun getLeavesAtLevel(level: Int): List<TreeNode<*>> =
        nodesOriginal.filter { it.isSelectedLeaf() && it.depth == level }

    /**
     * Only the nodes currently displayed are deselected.
     */
    fun deselectAllNodes() {
        displayNodes.forEach {
            it.deselectAll()
        }
    }

    /**
     * Redraws every row first, then pushes the node to subscribers.
     */
    fun emitSelected(node: TreeNode<*>) {
        notifyDataSetChanged()
        notifySelected.accept(node)
    }

    fun isPaddingEnabled() = paddingEnabled

    fun emitItemSelectedAndFinished(node: TreeNode<*>) {
        notifyItemSelectedAndFinished.accept(node)
    }

    fun emitSearchNearby(node: TreeNode<*>) {
        notifySearchNearby.accept(node)
    }

    fun emitNearbyAirport(node: TreeNode<*>) {
        notifyNearbyAirport.accept(node)
        notifyDataSetChanged()
    }

    fun emitDeselected(node: TreeNode<*>) {
        notifyDataSetChanged()
        notifyDeselected.accept(node)
    }

    fun emitPartialDeselected(node: TreeNode<*>) {
        notifyPartialDeselected.accept(node)
        notifyDataSetChanged()
    }

    /**
     * Events that subscribers cannot take in time are dropped instead of buffered.
     */
    fun observeSelected() = notifySelected.toFlowable(BackpressureStrategy.DROP)

    fun observeItemSelectedAndFinished() =
        notifyItemSelectedAndFinished.toFlowable(BackpressureStrategy.DROP)

    fun observeSearchNearby() =
        notifySearchNearby.toFlowable(BackpressureStrategy.DROP)

    fun observeNearbyAirport() = notifyNearbyAirport.toFlowable(BackpressureStrategy.DROP)

    fun observeDeselected() =
        notifyDeselected.toFlowable(BackpressureStrategy.DROP)

    fun observePartialDeselected() = notifyPartialDeselected.toFlowable(BackpressureStrategy.DROP)

    fun filterNodes(query: String, filteredNodes: List<TreeNode<*>>) {
        this.searchQuery = query
        // When no nodes are set, only the query is stored. An empty query restores the original
        // rows; any other query shows filteredNodes and emits their count.
        if (nodesOriginal.isNotEmpty()) {
            if (query.isEmpty()) {
                applyDiff(displayNodes, nodesOriginal)

            } else {
                applyDiff(displayNodes, filteredNodes)
                notifyEmptyList.accept(filteredNodes.size)
            }
        }
    }

    fun observeEmptyList(): Flowable<Int> =
        notifyEmptyList.toFlowable(BackpressureStrategy.DROP)

    /**
     * The diff must be computed before the clear, because oldList is displayNodes itself. A full
     * refresh follows the dispatched updates.
     */
    private fun applyDiff(oldList: List<TreeNode<*>>, newList: List<TreeNode<*>>) {
        val result = DiffUtil.calculateDiff(
            TreeViewDiffUtil(oldList, newList)
        )
        displayNodes.clear()
        displayNodes.addAll(newList)
        result.dispatchUpdatesTo(this)
        notifyDataSetChanged()
    }

    companion object {
        private const val INVALID_INDEX = -1
        /**
         * Sets the minimum gap in milliseconds between two handled clicks on the same row.
         */
        private const val DEBOUNCE_DELAY_TIME = 500L
    }
}
