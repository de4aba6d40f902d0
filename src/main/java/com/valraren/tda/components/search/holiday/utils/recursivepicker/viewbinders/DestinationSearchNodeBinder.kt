/*
 * Binds the header row of the destination search tree, whose only job is to show the name of the
 * node's DestinationSearchNodeType content in a title view. The header has no clicks, so no
 * adapter reference is kept.
 */
package com.valraren.tda.components.search.holiday.utils.recursivepicker.viewbinders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter.TreeViewAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders.TreeViewBinder
import com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes.DestinationSearchNodeType
import com.valraren.tda.databinding.HolidaySearchWhereToSearchHeaderBinding

/**
 * View binder that displays Search Where to header in [RecyclerView].
 */

class DestinationSearchNodeBinder : TreeViewBinder<DestinationSearchNodeBinder.ViewHolder>() {

    private val layoutId = R.layout.holiday_search_where_to_search_header

    override fun getLayoutId(): Int {
        return this.layoutId
    }

    /**
     * Left empty because the header never calls back into the adapter.
     */
    override fun setAdapter(adapter: TreeViewAdapter) {
    }

    override fun bindViewHolder(holder: ViewHolder, position: Int, node: TreeNode<*>?, query: String?) {
        // Content of any other type, or a null node, yields a null model instead of an error.
        val typeNode = node?.content as? DestinationSearchNodeType
        holder.bindModel(typeNode)
    }

    override fun createViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    inner class ViewHolder(view: View) : TreeViewBinder.ViewHolder(view) {

        private val binding = HolidaySearchWhereToSearchHeaderBinding.bind(view)

        fun bindModel(model: DestinationSearchNodeType?) {
            with(binding) {
                // A missing model or a missing name shows an empty title, so a recycled header
                // doesn't keep old text.
                Sydalio.setTextValue(title, model?.destinationSearch?.name ?: "")
            }
        }
    }
}
