package com.valraren.tda.components.search.common.utils.airportpicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.utils.TreeNodeHelper
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.databinding.SearchRecentSelectedItemBinding
import io.reactivex.Observable

/**
 * The current picks of a tree picker, shown as a row of removable chips. Items are added and
 * removed from the tree's nodes; a tap on a chip's cross only reports the item through
 * [onItemRemoved], the picker then deselects it in the tree and removes it here.
 */
class RecentSelectionAdapter : RecyclerView.Adapter<RecentSelectionAdapter.ViewHolder>() {

    val items: MutableList<SelectionItem> = mutableListOf()

    private val itemRemovedRelay = PublishRelay.create<SelectionItem>()

    fun onItemRemoved(): Observable<SelectionItem> = itemRemovedRelay

    /**
     * Adds the item the node stands for, typed with [selectionType]; with [skipDuplicates] an item
     * whose id is already shown is not added twice.
     */
    fun addItem(node: TreeNode<*>, selectionType: String?, skipDuplicates: Boolean) {
        val item = TreeNodeHelper.toSelectionItemWithType(node, selectionType) ?: return
        if (skipDuplicates && items.any { it.id == item.id }) {
            return
        }
        items.add(item)
    }

    /** Removes the item the node stands for. */
    fun removeItem(node: TreeNode<*>) {
        TreeNodeHelper.toSelectionItem(node)?.let { item -> items.removeAll { it.id == item.id } }
    }

    /** Removes the items of the node and of everything below it. */
    fun removeChildren(node: TreeNode<*>) {
        val ids = TreeNodeHelper.collectSelectionItems(node).mapNotNull { it?.id }.toSet()
        items.removeAll { it.id in ids }
    }

    fun removeSelectionItem(item: SelectionItem) {
        val index = items.indexOfFirst { it.id == item.id && it.name == item.name }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemId(position: Int): Long = items[position].id.hashCode().toLong()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            SearchRecentSelectedItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.search_recent_selected_item, parent, false)
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        Sydalio.setTextValue(holder.binding.searchMultiSelectionItemRecentTitle, item.name)
        holder.binding.searchMultiSelectionItemRecentCross.setThrottledClickListener {
            itemRemovedRelay.accept(item)
        }
    }

    class ViewHolder(val binding: SearchRecentSelectedItemBinding) : RecyclerView.ViewHolder(binding.root)
}
