/*
 * Binds sub-group rows of the airport tree to a layout with a single title view. The holder looks
 * up the title view once when it is created. Each bind writes the node's sub-group name into it.
 * The adapter reference handed in by setAdapter is ignored, so these rows react to no clicks or
 * selection here.
 */
package com.valraren.tda.components.search.flight.airportpicker.recursivepicker.viewbinders

import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter.TreeViewAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders.TreeViewBinder
import com.valraren.tda.components.search.flight.airportpicker.recursivepicker.nodes.AirportSubGroupViewModelNodeType

internal class AirportSubGroupViewModelBinder :
    TreeViewBinder<AirportSubGroupViewModelBinder.AirportSubGroupViewHolder>() {

    override fun getLayoutId(): Int = R.layout.flight_search_flight_to_from_sub_group_airport_model

    override fun createViewHolder(itemView: View) = AirportSubGroupViewHolder(itemView)

    override fun setAdapter(adapter: TreeViewAdapter) {
    }

    override fun bindViewHolder(
        holder: AirportSubGroupViewHolder,
        position: Int,
        node: TreeNode<*>?,
        query: String?
    ) {
        // The safe cast yields null for a null node or content of another type. Either case falls
        // back to an empty title, so a recycled row never keeps the previous sub-group's name.
        val item = node?.content as? AirportSubGroupViewModelNodeType
        Sydalio.setTextValue(
            holder.titleView,
            item?.entity?.subGroupName ?: ""
        )
    }

    inner class AirportSubGroupViewHolder(view: View) : ViewHolder(view) {
        /**
         * Looked up once per holder so rebinding does not search the view tree again.
         */
        val titleView: TextView = view.findViewById(R.id.tvTitle)
    }
}
