/*
 * Shows an item row with a title and a tick icon, and turns taps into adapter events. Locked nodes
 * hide the tick and report a tap through emitItemSelectedAndFinished. Other nodes show a tick
 * chosen from their status and toggle on tap via selectAll or deselectAll. The adapter comes from
 * setAdapter and is null before that call; taps on unlocked rows then still change the node but
 * notify nobody.
 */
package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter.TreeViewAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.SelectionItemNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode

class SelectionItemNodeBinder : TreeViewBinder<SelectionItemNodeBinder.SelectionItemNodeViewHolder>() {

    private var adapter: TreeViewAdapter? = null

    inner class SelectionItemNodeViewHolder(
        view: View
    ) : TreeViewBinder.ViewHolder(view) {
        var title: TextView = view.findViewById(R.id.item_title)
        var layout : LinearLayout = view.findViewById(R.id.item_layout)
        var tickView: ImageView = view.findViewById(R.id.item_tick)
    }

    override fun getLayoutId(): Int = R.layout.holiday_search_where_to_search_item

    override fun setAdapter(adapter: TreeViewAdapter) {
        this.adapter = adapter
    }

    @SuppressLint("CheckResult")
    override fun bindViewHolder(
        holder: SelectionItemNodeViewHolder,
        position: Int,
        node: TreeNode<*>?,
        query: String?
    ) {
        val titleNode = node?.content as? SelectionItemNode
        if (node == null || titleNode == null) {
            return
        }

        Sydalio.setTextValue(holder.title, titleNode.item.name)

        if (node.isLocked) {
            holder.tickView.gone()

            holder.layout.setThrottledClickListener(R.integer.no_debounce) {
                adapter?.emitItemSelectedAndFinished(node)
            }
        } else {

            val rootStatus = node.status
            // The result is a drawable id: the icon for this status, or the node's unselected tick
            // icon when the status has none.
            val layoutId = resolveLayoutId(node, rootStatus)
            holder.tickView.setImageResource(layoutId)
            // Set back to visible because a recycled holder may last have shown a locked row with
            // the tick hidden.
            holder.tickView.visibility = View.VISIBLE
            holder.layout.setThrottledClickListener(R.integer.no_debounce) {
                // Non-selectable nodes ignore the tap. Otherwise the node's state is changed
                // before the adapter is told, so listeners see the updated selection.
                if (node.isSelectable) {
                    if (!node.isSelected) {
                        node.selectAll()
                        adapter?.emitSelected(node)
                    } else {
                        node.deselectAll()
                        adapter?.emitDeselected(node)
                    }
                }
            }
        }
    }

    override fun createViewHolder(itemView: View): SelectionItemNodeViewHolder {
        return SelectionItemNodeViewHolder(view = itemView)
    }
}
