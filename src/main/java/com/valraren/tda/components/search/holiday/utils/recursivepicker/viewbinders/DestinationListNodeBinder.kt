/*
 * Binds one row of the holiday destination tree picker. Each row shows a group name, an expand
 * arrow when the node has children, and, depending on lock and selection mode, a tick that
 * reflects the node's selection status. bindViewHolder hands the node to ViewHolder.bindNode,
 * which styles the title and wires the click listeners. Those listeners either ask the shared
 * TreeViewAdapter to expand or collapse the node, emit a final choice, or select or deselect the
 * node and report the change through the adapter. The adapter arrives through setAdapter, so
 * clicks handled before that call do nothing. Accessibility labels come from that same adapter.
 */
package com.valraren.tda.components.search.holiday.utils.recursivepicker.viewbinders

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter.TreeViewAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders.TreeViewBinder
import com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes.DestinationListNodeType
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.databinding.CommonSearchMultiselectionExpandableItemBinding

/**
 * View binder that displays Holiday items in [RecyclerView].
 *
 * @property isMultiSelectAvailable true if more can be selected at a time
 */
class DestinationListNodeBinder(isMultiSelectAvailable: Boolean?) : TreeViewBinder<DestinationListNodeBinder.ViewHolder>() {

    /**
     * A null argument means multi-select is allowed.
     */
    private val multiSelectAvailable: Boolean = isMultiSelectAvailable ?: true

    private val marketResolver: MarketResolver = UtilsModule.createMarketResolver()
    private var adapter: TreeViewAdapter? = null

    private val layoutId = R.layout.common_search_multiselection_expandable_item

    override fun getLayoutId(): Int {
        return this.layoutId
    }

    /**
     * Read by isSelectable when a click happens, so changing it affects rows that are already
     * bound. While it is false, a click on an active row can only deselect that row.
     */
    var selectionEnabled: Boolean = true

    override fun setAdapter(adapter: TreeViewAdapter) {
        this.adapter = adapter
    }

    @SuppressLint("CheckResult")
    override fun bindViewHolder(holder: ViewHolder, position: Int, node: TreeNode<*>?, query: String?) {
        holder.bindNode(node)
    }

    override fun createViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    inner class ViewHolder(view: View) : TreeViewBinder.ViewHolder(view) {

        private val binding = CommonSearchMultiselectionExpandableItemBinding.bind(view)

        fun getDropDownView(): ImageView = binding.dropDown

        override fun applyAutomationKeys(config: AppConfig, position: Int) {
            super.applyAutomationKeys(config, position)
            with(binding) {
                // The descriptions are derived from the displayed node at this row's position
                val childNode =
                    adapter?.displayedIterator()?.asSequence()?.elementAtOrNull(position)
                // The row's node is found by walking the displayed nodes up to position, so the
                // cost grows with the position. Past the end, childNode is null and the labels
                // fall back to "not selected" and "collapsed".
                val treeNodeStatus = childNode?.status
                val destinationStringId = when (treeNodeStatus) {
                    TreeNode.TreeNodeStatus.CHILDREN_ALL_SELECTED -> R.string.where_to_picker_destination_all_selected
                    TreeNode.TreeNodeStatus.CHILDREN_PARTIAL_SELECTED -> R.string.where_to_picker_destination_partial_selected
                    else -> R.string.where_to_picker_destination_not_selected
                }
                with(ivTick) {
                    contentDescription = getIndexedString(destinationStringId, position)
                }
                // The expanded state is read from that same displayed node for this row.
                val expandStatusStringId =
                    if (childNode?.isExpanded == true) {
                        R.string.where_to_picker_destination_expanded
                    } else {
                        R.string.where_to_picker_destination_collapsed
                    }
                dropDown.contentDescription = getIndexedString(expandStatusStringId, position)
                tvTitle.contentDescription = getIndexedString(R.string.where_to_picker_destination_name, position)
            }
        }

        fun bindNode(node: TreeNode<*>?) {
            with(binding) {
                // The divider is hidden first so a recycled view doesn't keep a stale divider;
                // hideDivider shows it again only for root rows after the first adapter position.
                groupDivider.gone()
                val nodeType = node?.content as? DestinationListNodeType
                if (node == null || nodeType == null) {
                    // This binder accepts only nodes whose content is a DestinationListNodeType;
                    // any other content fails the bind.
                    throw IllegalArgumentException("Node content cannot be null if we want to cast it to DestinationListNodeType")
                }
                // Chooses which bold font root rows use; see getFontResId.
                val isFirmChoice = marketResolver.isFc()

                tvTitle.context?.run {
                    tvTitle.typeface = ResourcesCompat.getFont(
                        this,
                        getFontResId(node, isFirmChoice)
                    )
                    tvTitle.setTextColor(
                        ContextCompat.getColorStateList(
                            this,
                            if (nodeType.isActive()) {
                                R.color.black
                            } else {
                                R.color.tui_grey_50
                            }
                        )
                    )
                }
                Sydalio.setTextValue(tvTitle, nodeType.group?.name ?: "")
                dropDown.toggleVisibility(!node.children.isNullOrEmpty())
                dropDown.rotation = 180F
                // The arrow is rotated 180 degrees when the node is expanded and left at 0 when it
                // is collapsed.
                dropDown.rotation = if (node.isExpanded) 180F else 0F

                hideDivider(adapterPosition, node)

                dropDown.setThrottledClickListener(R.integer.standard_debounce) {
                    adapter?.handleNodeClick(this@ViewHolder)
                }

                rootLayout.isEnabled = nodeType.isActive()

                // Locked rows never show a tick. A click on an active leaf emits the final choice.
                // Otherwise the click expands or collapses the node in single-select mode, and
                // does nothing in multi-select mode.
                if (node.isLocked) {
                    ivTick.gone()
                    rootLayout.setThrottledClickListener(R.integer.standard_debounce) {
                        if (node.isLeaf && nodeType.isActive()) {
                            adapter?.emitItemSelectedAndFinished(node)
                        } else if (!multiSelectAvailable) {
                            adapter?.handleNodeClick(this@ViewHolder)
                        }
                    }
                } else if (!multiSelectAvailable && !node.isLeaf) {
                    // In single-select mode a non-leaf row only navigates, so a click on the whole
                    // row acts like a click on the arrow.
                    ivTick.gone()
                    rootLayout.setThrottledClickListener(R.integer.standard_debounce) {
                        adapter?.handleNodeClick(this@ViewHolder)
                    }
                } else {
                    ivTick.show()
                    // The tick icon is picked from the node's current status, so it shows all,
                    // partial or no children selected.
                    ivTick.setImageResource(resolveLayoutId(node, node.status))
                    rootLayout.setThrottledClickListener(R.integer.standard_debounce) {
                        if (nodeType.isActive()) {
                            // Clicks are ignored when the row is inactive or has no group.
                            nodeType.group?.let {
                                // For example, in multi-select mode a partially selected node is
                                // selectable, so it gets selectAll, while a fully selected node
                                // falls through to toggleNode and is cleared.
                                if (isSelectable(node, nodeType)) {
                                    refreshNode(node)
                                } else {
                                    toggleNode(node)
                                }
                            }
                        }
                    }
                }
            }
        }

        private fun hideDivider(position: Int, nodeType: TreeNode<*>?) {
            binding.groupDivider.apply {
                if (position != 0 && nodeType?.isRoot == true) {
                    show()
                }
            }
        }

        /**
         * In multi-select mode any active node that isn't fully selected qualifies. In
         * single-select mode only such leaves qualify. A selected single-select leaf therefore
         * returns false, and a click deselects it.
         */
        private fun isSelectable(node: TreeNode<*>, nodeType: DestinationListNodeType) =
            nodeType.isActive() &&
                selectionEnabled &&
                (!node.isSelected || node.isPartiallySelected) &&
                ((node.isLeaf && !multiSelectAvailable) || multiSelectAvailable)

        /**
         * Root rows get a bold font, which differs when isFirmChoice is true. All other rows use
         * the regular font.
         */
        private fun getFontResId(node: TreeNode<*>?, isFirmChoice: Boolean): Int = if (node != null && node.isRoot) {
            if (isFirmChoice) {
                R.font.nunitosans_bold
            } else {
                R.font.bold_font
            }
        } else
            R.font.tui_font

        private fun toggleNode(node: TreeNode<*>) {
            // Both branches clear every child; they differ only in the event sent, so listeners
            // can tell clearing a partial selection from clearing a full one.
            if (node.isPartiallySelected) {
                node.deselectAll()
                adapter?.emitPartialDeselected(node)
            } else {
                node.deselectAll()
                adapter?.emitDeselected(node)
            }
        }

        private fun refreshNode(node: TreeNode<*>) {
            node.selectAll()
            adapter?.emitSelected(node)
        }
    }
}
