/*
 * Binds the row shown for a NearbySearchNotFoundViewModelNode. The holder looks up the not-found
 * label once, and each bind copies titleUiModel.title into it through Sydalio.setTextValue. The
 * adapter is ignored because the row has no click path.
 */
package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders

import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter.TreeViewAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.NearbySearchNotFoundViewModelNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode

/**
 * A simple View binder that shows the title of a [NearbySearchNotFoundViewModelNode].
 */
class NearbyNotFoundViewModelBinder : TreeViewBinder<NearbyNotFoundViewModelBinder.TitleViewHolder>() {

    inner class TitleViewHolder(view: View) :
        TreeViewBinder.ViewHolder(view) {
        /**
         * Looked up once per holder, so every later bind reuses this reference instead of
         * searching the view tree again.
         */
        val labelView: TextView = view.findViewById(R.id.search_nearby_not_found_label)
    }

    override fun getLayoutId(): Int = R.layout.viewholder_search_nearby_not_found

    override fun createViewHolder(itemView: View): TitleViewHolder {
        return TitleViewHolder(itemView)
    }

    override fun bindViewHolder(
        holder: TitleViewHolder,
        position: Int,
        node: TreeNode<*>?,
        query: String?
    ) {
        // A null node, or content that is not a NearbySearchNotFoundViewModelNode, makes titleNode
        // null, so nothing is written to the label.
        val titleNode = node?.content as? NearbySearchNotFoundViewModelNode
        titleNode?.let {
            Sydalio.setTextValue(holder.labelView, it.titleUiModel.title)
        }
    }

    override fun setAdapter(adapter: TreeViewAdapter) {
        // Adapter is not required for title items
    }
}
