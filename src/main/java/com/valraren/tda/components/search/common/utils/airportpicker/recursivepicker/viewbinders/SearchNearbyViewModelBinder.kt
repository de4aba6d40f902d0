/*
 * Binds the search-nearby row: a label, a location icon and a progress bar inside a clickable
 * ConstraintLayout. Each bind reads the SearchNearbyViewModelNode and shows exactly one of the
 * progress bar and the icon, according to isShowProgress. It then sets the label text and installs
 * a throttled listener that passes the node to the adapter's emitSearchNearby. The adapter comes
 * from setAdapter and stays null until that call, so earlier taps are dropped.
 */
package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter.TreeViewAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.SearchNearbyViewModelNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode

class SearchNearbyViewModelBinder : TreeViewBinder<SearchNearbyViewModelBinder.SearchNearbyViewHolder>() {

    private var adapter: TreeViewAdapter? = null

    inner class SearchNearbyViewHolder(view: View) :
        TreeViewBinder.ViewHolder(view) {
        val rootLayout: ConstraintLayout = view.findViewById(R.id.search_nearby_root)
        val labelView: TextView = view.findViewById(R.id.search_nearby_label)
        val iconView: ImageView = view.findViewById(R.id.search_nearby_location)
        val progressBar: ProgressBar = view.findViewById(R.id.search_nearby_progress)
    }

    override fun getLayoutId(): Int = R.layout.viewholder_search_nearby

    override fun setAdapter(adapter: TreeViewAdapter) {
        this.adapter = adapter
    }

    override fun bindViewHolder(
        holder: SearchNearbyViewHolder,
        position: Int,
        node: TreeNode<*>?,
        query: String?
    ) {
        val searchNearbyNode = node?.content as? SearchNearbyViewModelNode
        // Both the node and its typed content are needed: the content drives the views, and the
        // node itself is what the click hands to the adapter.
        if (node == null || searchNearbyNode == null) {
            return
        }
        // Both branches set both views, so a recycled holder never keeps the previous row's icon
        // or progress state.
        if (searchNearbyNode.searchNearby.isShowProgress) {
            holder.progressBar.show()
            holder.iconView.hide()
        } else {
            holder.progressBar.hide()
            holder.iconView.show()
        }

        Sydalio.setTextValue(holder.labelView, searchNearbyNode.searchNearby.label)

        holder.rootLayout.setThrottledClickListener {
            adapter?.emitSearchNearby(node)
        }
    }

    override fun createViewHolder(itemView: View): SearchNearbyViewHolder {
        return SearchNearbyViewHolder(itemView)
    }
}
