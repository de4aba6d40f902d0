/*
 * Shows highlights cards in a staggered grid, and each item's modelType serves as its view type.
 * HighlightsViewHolderFactory creates the holders, falling back to the base adapter when it
 * returns null. updateList diffs the new list against the current items and sends the changes
 * through ChangeAwareListUpdateCallback. It then replaces items with a copy of the new list.
 */
package com.valraren.tda.components.highlights.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valraren.tda.compkit.base.fragments.BaseViewModelDiffCallBack
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.core.resources.StringProvider

internal class HighlightsAdapter
constructor(
    context: Context,
    val stringProvider: StringProvider,
    private val baseInteractionListener: BaseViewHolder.BaseInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    private val listUpdateCallback = ChangeAwareListUpdateCallback()

    // The callback's lateinit adapter must be set before the first updateList dispatch.
    init {
        listUpdateCallback.setAdapter(this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        val item = items[position]
        // Binds only when the item's modelType equals the view type reported for this position;
        // otherwise the holder is left unbound.
        val listItem = (
            if (item.modelType == getItemViewType(position)) {
                item as BaseViewModel
            } else {
                null
            }
            )
        if (listItem != null) {
            // The cast assumes a StaggeredGridLayoutManager; under any other layout manager it
            // throws ClassCastException.
            val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = isFullSpanType(item.modelType)
            holder.bind(listItem, baseInteractionListener)
        }
    }

    // The diff is computed against the current items, and items is replaced only after the updates
    // are dispatched.
    fun updateList(newList: List<BaseViewModel>) {
        DiffUtil
            .calculateDiff(BaseViewModelDiffCallBack(newList, items))
            .dispatchUpdatesTo(listUpdateCallback)
        items = newList.toMutableList()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {

        // A new factory is created for each holder, and a null result falls back to the base
        // adapter's holder.
        return HighlightsViewHolderFactory(
            inflater,
            parent,
            stringProvider
        ).createViewHolder(viewType)
            ?: super.onCreateViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        val itemList = items[position]
        return itemList.modelType
    }

    // view types that take the full width of the staggered grid
    fun isFullSpanType(type: Int): Boolean {
        // For example, type 1000 or 10017 spans all columns, while any other type, such as 5,
        // takes one column.
        return when (type) {
            1000,
            10017 -> true
            else -> false
        }
    }
}
