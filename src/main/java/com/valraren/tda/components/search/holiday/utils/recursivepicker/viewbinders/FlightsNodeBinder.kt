/*
 * Binds tree nodes whose content is a FlightsNodeType to a multiselection header row, showing the
 * group name, a text colour based on airport availability and a status icon. A row becomes
 * clickable only when its node is unlocked and either multiselection is allowed or the node is a
 * leaf. A throttled click then changes the node's selection, and the change is reported to the
 * adapter given through setAdapter. If no adapter has been set, the node state still changes but
 * no event is emitted.
 */
package com.valraren.tda.components.search.holiday.utils.recursivepicker.viewbinders

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter.TreeViewAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders.TreeViewBinder
import com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes.FlightsNodeType
import com.valraren.tda.databinding.CommonSearchMultiselectionHeaderBinding

class FlightsNodeBinder(isMultiSelectAvailable: Boolean?) : TreeViewBinder<FlightsNodeBinder.ViewHolder>() {
    private var adapter: TreeViewAdapter? = null
    /**
     * A null argument enables multiselection, so only an explicit false turns it off.
     */
    private val multiSelectAvailable: Boolean = isMultiSelectAvailable ?: true
    /**
     * This flag chooses what a click does; nothing in this class reassigns it, so clicks take the
     * select path.
     */
    private var clickSelectsNode = true

    override fun getLayoutId(): Int = R.layout.common_search_multiselection_header

    override fun createViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun setAdapter(adapter: TreeViewAdapter) {
        this.adapter = adapter
    }

    /**
     * The position and query arguments are ignored; the row depends on the node alone.
     */
    @SuppressLint("CheckResult")
    override fun bindViewHolder(holder: ViewHolder, position: Int, node: TreeNode<*>?, query: String?) {
        holder.bindNode(node)
    }

    /**
     * Only a partially selected node is cleared and reported; fully selected or unselected nodes
     * are left unchanged.
     */
    private fun collapseNode(node: TreeNode<*>) {
        if (node.isPartiallySelected) {
            node.deselectAll()
            if (adapter != null) {
                adapter?.emitPartialDeselected(node)
            }
        }
    }

    /**
     * This toggles the node. A node that is unselected or partly selected becomes fully selected,
     * and a fully selected node is cleared. For example, a group with 2 of 3 children chosen ends
     * with all 3 selected.
     */
    private fun selectNode(node: TreeNode<*>) {
        if (clickSelectsNode && (!node.isSelected || node.isPartiallySelected)) {
            node.selectAll()
            if (adapter != null) {
                adapter?.emitSelected(node)
            }
        } else {
            node.deselectAll()
            if (adapter != null) {
                adapter?.emitDeselected(node)
            }
        }
    }

    inner class ViewHolder(view: View) : TreeViewBinder.ViewHolder(view) {

        private val binding = CommonSearchMultiselectionHeaderBinding.bind(view)

        fun bindNode(node: TreeNode<*>?) {
            with(binding) {
                // This throws when the node is null or holds other content, which is why node!!
                // below cannot fail.
                val nodeType = node?.content as? FlightsNodeType ?: throw IllegalArgumentException("Node content cannot be null to perform a cast to FlightsNodeType")
                // A node without a group shows an empty title.
                Sydalio.setTextValue(tvTitle, nodeType.group?.name ?: "")
                // When the view has no context, null is passed and no colour list is applied.
                tvTitle.setTextColor(
                    tvTitle.context?.let {
                        ContextCompat.getColorStateList(
                            it,
                            if (nodeType.hasAvailableAirport) R.color.black else R.color.tui_grey_50
                        )
                    }
                )
                headerImageMultiselection.setImageResource(resolveLayoutId(node!!, node.status))
                // Locked nodes, and non-leaf nodes when multiselection is off, get no icon and no
                // click handling.
                if (!node.isLocked && (multiSelectAvailable || node.isLeaf)) {
                    headerImageMultiselection.visibility = View.VISIBLE
                    rootLayout.isClickable = true
                    rootLayout.setThrottledClickListener(R.integer.standard_debounce) {
                        // Clicks on nodes without a group do nothing, and a node with no available
                        // airport cannot be selected.
                        if (nodeType.group != null) {
                            if (clickSelectsNode && nodeType.hasAvailableAirport) {
                                selectNode(node)
                            } else if (!clickSelectsNode) {
                                collapseNode(node)
                            }
                        }
                    }
                } else {
                    headerImageMultiselection.gone()
                    rootLayout.isClickable = false
                }
            }
        }
    }
}
