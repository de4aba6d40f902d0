package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes

import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.base.TreeNodeType

/**
 * A class representing a data item embedded inside a tree structure.
 */
class TreeNode<T : TreeNodeType>(val content: T) : Cloneable {

    var parent: TreeNode<*>? = null

    var children: MutableList<TreeNode<*>>? = null

    var isChecked = false

    var expanded = false

    var selected = false

    var isLocked = false

    /**
     * Stays -1 until something assigns it.
     */
    var position = -1

    /**
     * -1 means not yet computed; only the depth getter writes it.
     */
    private var cachedDepth = -1

    var status: TreeNodeStatus = TreeNodeStatus.CHILDREN_DESELECTED

    /**
     * Represent the current status of this node according to its
     * position in the tree and its children state
     */
    enum class TreeNodeStatus {
        CHILDREN_ALL_SELECTED,

        CHILDREN_PARTIAL_SELECTED,

        CHILDREN_DESELECTED,

        DISABLED_BUT_SELECTED,

        DISABLED_BUT_ALL_SELECTED;
    }

    companion object

    /**
     * Updates the status of this node according to its
     * position in the tree and its children state.
     */
    fun updateStatus() {
        when {
            isLeaf -> status = computeStatus()
            else -> {
                // Walks every descendant, not just direct children. A selected descendant records
                // CHILDREN_ALL_SELECTED, any other records CHILDREN_PARTIAL_SELECTED.
                val status = collectStatuses(mutableListOf())
                val isChildrenPartial = status.any { it == TreeNodeStatus.CHILDREN_PARTIAL_SELECTED }
                // True when at least one descendant is selected. With children A (selected) and B
                // (not), both flags are true, giving a partial status.
                val isChildrenAll = status.any { it != TreeNodeStatus.CHILDREN_PARTIAL_SELECTED }
                setStatusFromChildren(isChildrenAll, isChildrenPartial)
            }
        }
    }

    /**
     * Computes the [TreeNodeStatus] of this node based
     * on its selection and its content.
     *
     * @see TreeNodeStatus
     */
    private fun computeStatus(): TreeNodeStatus = when {
        // A selected node whose content is inactive still shows as selected, but as disabled.
        selected -> if (isSelectable) {
            TreeNodeStatus.CHILDREN_ALL_SELECTED
        } else {
            TreeNodeStatus.DISABLED_BUT_SELECTED
        }
        else -> TreeNodeStatus.CHILDREN_DESELECTED
    }

    /**
     * Collects the status of all this node
     * children nodes into one accumulator.
     */
    private fun collectStatuses(accumulator: MutableList<TreeNodeStatus>): MutableList<TreeNodeStatus> {
        // Depth-first, parent entry before its subtree, all into the same accumulator.
        children?.forEach { childNode ->
            when {
                childNode.isSelected -> accumulator.add(TreeNodeStatus.CHILDREN_ALL_SELECTED)
                else -> accumulator.add(TreeNodeStatus.CHILDREN_PARTIAL_SELECTED)
            }
            childNode.collectStatuses(accumulator)
        }
        return accumulator
    }

    /**
     * Sets the [TreeNodeStatus] of this node based on
     * its children.
     *
     * @param atLeastOneSelected whether at least one node of this [TreeNode]
     * has a status different than [TreeNodeStatus.CHILDREN_PARTIAL_SELECTED]
     * @param atLeastOneActiveDeselected whether at least one node of this [TreeNode]
     * has a status equal to [TreeNodeStatus.CHILDREN_PARTIAL_SELECTED]
     */
    fun setStatusFromChildren(atLeastOneSelected: Boolean, atLeastOneActiveDeselected: Boolean) {
        when {
            atLeastOneSelected && !atLeastOneActiveDeselected -> {
                status = if (isSelectable) TreeNodeStatus.CHILDREN_ALL_SELECTED else TreeNodeStatus.DISABLED_BUT_ALL_SELECTED
            }
            atLeastOneSelected && atLeastOneActiveDeselected -> {
                status = if (isSelectable) TreeNodeStatus.CHILDREN_PARTIAL_SELECTED else TreeNodeStatus.DISABLED_BUT_SELECTED
            }
            else -> {
                // Reached when no descendant is selected; this also clears the node's own selected
                // flag.
                status = TreeNodeStatus.CHILDREN_DESELECTED
                selected = false
            }
        }
    }

    /**
     * Updates the status of this node and propagate this update
     * to all its parents.
     */
    fun propagateStatus() {
        // Runs bottom-up to the root, because each parent reads its descendants' isSelected, which
        // depends on their freshly updated status.
        updateStatus()
        when {
            !isRoot -> parent?.propagateStatus()
        }
    }

    /**
     * Whether this [TreeNode] is selected or not.
     * Status is [TreeNodeStatus.CHILDREN_ALL_SELECTED] when
     * all its children are selected, in this case, we consider
     * the node to be selected as well.
     */
    val isSelected get() = selected || status == TreeNodeStatus.CHILDREN_ALL_SELECTED


    /**
     * Whether this [TreeNode] is partially selected or not.
     * Some of its children could be selected and others not.
     *
     * Status is [TreeNodeStatus.CHILDREN_PARTIAL_SELECTED] when
     * at least one of the children has a different status than this or
     * at least one of the children is unselected recursively.
     */
    val isPartiallySelected get() = status == TreeNodeStatus.CHILDREN_PARTIAL_SELECTED


    /**
     * Whether this [TreeNode] is a leaf node.
     * Leaf = last node for each branch.
     */
    val isLeaf
        get() = children.isNullOrEmpty()

    /**
     * Whether this [TreeNode] has a parent node.
     */
    private val hasParent
        get() = parent != null

    /**
     * Whether this [TreeNode] is the root of the tree.
     */
    val isRoot: Boolean
        get() = parent == null

    /**
     * Whether this node is isolated or not.
     * Isolated means that this node has no children and no parent.
     */
    val isIsolated: Boolean
        get() = isRoot && isLeaf


    /**
     * Whether this node's content is active.
     */
    val isSelectable get() = content.isActive()

    /**
     * Whether this node's content matches the given [query] or not.
     */
    fun matchesQuery(query: String) = content.matchesQuery(query)

    /**
     * Computes the depth of this node in the tree,
     * the root being at depth 0.
     */
    val depth: Int
        get() = when {
            isRoot -> 0
            cachedDepth == -1 -> (parent?.depth?.plus(1) ?: 0).also { cachedDepth = it }
            else -> cachedDepth
        }


    /**
     * Select all children of this [TreeNode].
     * If some of its children are already selected,
     * only selects those deselected.
     *
     * Updates status accordingly.
     */
    fun selectAll() {
        // An already fully selected node skips the recursion but still propagates its status
        // upward.
        if (!isSelected || isPartiallySelected) {
            selected = true
            children?.forEach(TreeNode<*>::selectAll)
        }
        propagateStatus()
    }

    /**
     * Deselect all children of this [TreeNode].
     * If some of its children are already deselected,
     * only deselect those selected.
     *
     * Updates status accordingly.
     */
    fun deselectAll() {
        // Nothing happens, not even propagation, when the node is neither selected nor partially selected.
        if (isSelected || isPartiallySelected) {
            selected = false
            children?.forEach(TreeNode<*>::deselectAll)
            propagateStatus()
        }
    }

    val isExpanded get() = expanded

    fun toggleExpanded(): Boolean {
        expanded = !expanded
        return expanded
    }

    fun addChild(node: TreeNode<*>): TreeNode<*> {
        if (children == null) children = mutableListOf()
        // MutableList.add returns true, so the parent link is always set after adding.
        children?.add(node)?.also {
            node.parent = this
        }
        // Returns this parent, not the added child, so calls can be chained on the same parent.
        return this
    }

    private fun flattenNode(node: TreeNode<*>): List<TreeNode<*>> =
        if (node.children != null && node.status == TreeNodeStatus.CHILDREN_ALL_SELECTED || node.isSelectedLeaf()) {
            listOf(node)
        } else {
            node.flattenedChildren
        }

    /**
     * Return the selected nodes below this node: a child whose
     * children are all selected, or a selected leaf, stands for
     * itself; any other child is replaced by its own flattened children.
     */
    val flattenedChildren: List<TreeNode<*>>
        get() = children?.flatMap(this::flattenNode) ?: listOf()

    /**
     * Count the number of leaves in the tree represented by this node.
     */
    fun countLeaves(): Int = when {
        // A node without children counts itself as one leaf.
        isLeaf -> 1
        else -> children?.fold(0) { acc, current -> acc + current.countLeaves() } ?: 0
    }

    /**
     * Return the list of children for this node that are selectable.
     */
    val selectableChildren: List<TreeNode<*>>? get() = children?.filter(TreeNode<*>::isSelectable)

    /**
     * Whether this node is a selected leaf.
     */
    fun isSelectedLeaf() = isLeaf && selected

    fun expand() {
        expanded = true
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    /**
     * Equality and hash use content only; selection, expansion and tree links are ignored.
     */
    override fun equals(other: Any?) = this === other || other is TreeNode<*> && content == other.content

    override fun hashCode() = content.hashCode()

    override fun toString() = "TreeNode(content=$content)"
}
