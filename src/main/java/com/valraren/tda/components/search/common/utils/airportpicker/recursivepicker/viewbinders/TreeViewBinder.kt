package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter.TreeViewAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.base.ItemType
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.holiday.utils.recursivepicker.ViewBindersUtils

/**
 * A simple bridge between the [ItemType] and your custom binder (view holder).
 *
 * To create a custom binder, extend from this class.
 */
abstract class TreeViewBinder<VH : RecyclerView.ViewHolder> : ItemType {

    /**
     * Resolves the tick icon for the node, preferring the icon for the given status.
     */
    fun resolveLayoutId(node: TreeNode<*>, rootStatus: TreeNode.TreeNodeStatus): Int {
        // getTickIconForStatus can return null for a status. The node's unselected tick then fills
        // in, so the result is always a non-null drawable id.
        return ViewBindersUtils.getTickIconForStatus(rootStatus) ?: ViewBindersUtils.getUnselectedTickIcon(node)
    }

    /**
     * Every time the tree items are re-binded to the view holder,
     * this method is called.
     *
     * @param holder   The holder created by [.createViewHolder]
     * @param position The position of the item holding the data
     * @param node     The entire node that has all the data, if you need it
     * @param query    Filter text
     */
    abstract fun bindViewHolder(holder: VH, position: Int, node: TreeNode<*>?, query: String?)

    /**
     * When creating the view holder in the adapter class, you need to return an instance
     * of this method.
     *
     * @param itemView A view with the parameters of your custom binder's layout
     * @return Return a view holder instance of `itemView`
     */
    abstract fun createViewHolder(itemView: View): VH

    /**
     * Set the parent adapter.
     *
     * @param adapter the parent adapter
     */
    abstract fun setAdapter(adapter: TreeViewAdapter)

    /**
     * Common base for the binders' holders. Each subclass looks up its views in its own
     * constructor, so a missing id fails as soon as the holder is created.
     */
    open class ViewHolder(rootView: View) : BaseViewHolder<Any>(rootView)
}
