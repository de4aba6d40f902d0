/*
 * Binds category title rows. The holder keeps the title TextView found in the category title
 * layout. Each bind casts the node content to TitleViewModelNode and passes titleUiModel.title to
 * Sydalio.setTextValue. The row takes no clicks, so setAdapter ignores the adapter it is given.
 */
package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders

import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter.TreeViewAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TitleViewModelNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode

/**
 * A simple View binder that shows the title of a [TitleViewModelNode].
 */
class TitleViewModelBinder : TreeViewBinder<TitleViewModelBinder.TitleViewHolder>() {

    inner class TitleViewHolder(view: View) :
        TreeViewBinder.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.search_category_title)
    }

    override fun getLayoutId(): Int = R.layout.viewholder_search_category_title

    override fun bindViewHolder(
        holder: TitleViewHolder,
        position: Int,
        node: TreeNode<*>?,
        query: String?
    ) {
        // A null node, or content of another node type, gives null here, and the bind then leaves
        // the title text untouched.
        val titleNode = node?.content as? TitleViewModelNode
        titleNode?.let {
            Sydalio.setTextValue(holder.titleView, it.titleUiModel.title)
        }
    }

    override fun createViewHolder(itemView: View): TitleViewHolder {
        return TitleViewHolder(itemView)
    }

    override fun setAdapter(adapter: TreeViewAdapter) {
        // Adapter is not required for title items
    }
}
