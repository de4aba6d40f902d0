/*
 * Declares the tree-view binder for airport group rows. It only names the row layout and builds a
 * plain view holder. Both adapter wiring and binding are left empty, so a group row shows only
 * what its layout itself contains.
 */
package com.valraren.tda.components.search.flight.airportpicker.recursivepicker.viewbinders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter.TreeViewAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders.TreeViewBinder

internal class AirportGroupViewModelBinder :
    TreeViewBinder<AirportGroupViewModelBinder.AirportGroupViewHolder>() {

    override fun getLayoutId(): Int = R.layout.flight_search_flight_to_from_group_airport_model

    override fun createViewHolder(itemView: View) = AirportGroupViewHolder(itemView)

    override fun setAdapter(adapter: TreeViewAdapter) {

    }

    /**
     * Nothing is read from the node or query, so every group row looks the same whatever its
     * content.
     */
    override fun bindViewHolder(
        holder: AirportGroupViewHolder,
        position: Int,
        node: TreeNode<*>?,
        query: String?
    ) {
    }

    inner class AirportGroupViewHolder(view: View) : ViewHolder(view)
}
