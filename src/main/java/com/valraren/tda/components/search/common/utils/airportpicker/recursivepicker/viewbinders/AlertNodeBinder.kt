/*
 * Shows an AlertNode as a row holding one title TextView from the layout named by getLayoutId. The
 * holder finds that TextView once, when it is created. Each bind casts the node content and passes
 * the alert's textToDisplay to Sydalio.setTextValue. The row has no click handling, so the adapter
 * is never stored.
 */
package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders

import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter.TreeViewAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.AlertNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode

class AlertNodeBinder : TreeViewBinder<AlertNodeBinder.AlertNodeViewHolder>() {

    inner class AlertNodeViewHolder(view: View) :
        TreeViewBinder.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tvTitle)
    }

    override fun getLayoutId(): Int = R.layout.common_search_multiselection_alert_header

    override fun createViewHolder(itemView: View): AlertNodeViewHolder {
        return AlertNodeViewHolder(itemView)
    }

    override fun bindViewHolder(
        holder: AlertNodeViewHolder,
        position: Int,
        node: TreeNode<*>?,
        query: String?
    ) {
        // The safe cast turns a null node, or content of any other type, into null, and in that
        // case the bind writes nothing.
        val titleNode = node?.content as? AlertNode
        titleNode?.let {
            Sydalio.setTextValue(holder.titleView, it.textToDisplay)
        }
    }

    override fun setAdapter(adapter: TreeViewAdapter) {
        // Adapter is not required for title items
    }
}
