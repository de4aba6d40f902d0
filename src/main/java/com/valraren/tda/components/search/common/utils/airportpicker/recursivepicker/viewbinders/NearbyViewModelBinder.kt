/*
 * Renders one nearby airport as a row with its name and distance, and turns a tap on the row into
 * an adapter event. setAdapter stores the parent adapter. bindViewHolder reads the
 * NearbyViewModelNode, fills both text views and installs a throttled click listener. That
 * listener writes the bound position into the tree node and then calls emitNearbyAirport.
 * setAdapter must run before a tap for that event to reach the adapter.
 */
package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders

import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter.TreeViewAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.NearbyViewModelNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode

class NearbyViewModelBinder : TreeViewBinder<NearbyViewModelBinder.NearbyViewHolder>() {

    private var adapter: TreeViewAdapter? = null

    inner class NearbyViewHolder(view: View) :
        TreeViewBinder.ViewHolder(view) {
        val rootView: View = view.findViewById(R.id.search_nearby_airport_root)
        val titleView: TextView = view.findViewById(R.id.nearby_airport_title)
        val distanceView: TextView = view.findViewById(R.id.nearby_airport_distance)
    }

    override fun getLayoutId(): Int = R.layout.viewholder_search_nearby_airports

    override fun setAdapter(adapter: TreeViewAdapter) {
        this.adapter = adapter
    }

    override fun bindViewHolder(
        holder: NearbyViewHolder,
        position: Int,
        node: TreeNode<*>?,
        query: String?
    ) {
        val titleNode = node?.content as? NearbyViewModelNode
        if (node == null || titleNode == null) {
            return
        }
        Sydalio.setTextValue(holder.titleView, titleNode.nearbyAirports.name)
        Sydalio.setTextValue(holder.distanceView, buildDistanceText(titleNode))
        node.let {
            holder.rootView.setThrottledClickListener {
                // The position captured at bind time is stored on the node first, so the adapter
                // receives it together with the node.
                node.position = position
                adapter?.emitNearbyAirport(node)
            }
        }
    }

    /**
     * Joins the distance and the unit with no separator; for example, distance 12 and unit "km"
     * give "12km".
     */
    fun buildDistanceText(titleNode: NearbyViewModelNode): String {
        return titleNode.nearbyAirports.distance.toString() + titleNode.distanceUnit
    }

    override fun createViewHolder(itemView: View): NearbyViewHolder {
        return NearbyViewHolder(itemView)
    }
}
