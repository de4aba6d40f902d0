/*
 * RecyclerView adapter for the More tab list. getItemViewType returns each model's modelType. Only
 * MODEL_TYPE (0) inflates a SearchMoreItemViewHolder; any other type goes to the base adapter.
 * setItems2 compares the current and the new list with SearchMoreItemsDiffUtil, sends the changes
 * to the adapter and then stores a copy of the new list. Clicks reach the caller only when
 * interactionListener is a SearchMoreItemListener.
 */
package com.valraren.tda.components.search.more.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.more.uimodel.SearchMoreItemUiModel

class SearchMoreFormAdapter(
    context: Context,
    val interactionListener: BaseViewHolder.BaseInteractionListener
) : BaseRecyclerAdapter<SearchMoreItemViewHolder, SearchMoreItemUiModel>(context) {

    companion object {
        const val MODEL_TYPE = 0
    }

    override fun onBindViewHolder(holder: SearchMoreItemViewHolder, position: Int) {
        holder.bind(getItem(position), interactionListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchMoreItemViewHolder =
        when (viewType) {
            // Must match the modelType values the UI models carry.
            MODEL_TYPE -> {
                SearchMoreItemViewHolder(
                    inflater.inflate(
                        R.layout.search_more_form_item_view_holder_layout,
                        parent,
                        false
                    )
                )
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    override fun getItemViewType(position: Int): Int =
        items[position].modelType

    /**
     * DiffUtil.calculateDiff runs synchronously on the calling thread. toMutableList stores a
     * copy, so later changes to the caller's list are not seen.
     */
    fun setItems2(items: List<SearchMoreItemUiModel>) {
        val diffCallback = SearchMoreItemsDiffUtil(
            this.items,
            items
        )
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
        this.items = items.toMutableList()
    }

    /**
     * Subclass this for the listener passed to the adapter; the view holder casts to it before
     * reporting a click.
     */
    abstract class SearchMoreItemListener : BaseViewHolder.BaseInteractionListener() {
        abstract fun onMoreItemClick(target: String, title: String)
    }

    class SearchMoreItemsDiffUtil(
        private val oldItems: List<SearchMoreItemUiModel>,
        private val newItems: List<SearchMoreItemUiModel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int =
            oldItems.size

        override fun getNewListSize(): Int =
            newItems.size

        /**
         * Row identity is the title. Two items with equal titles are treated as the same row, so
         * it is updated or moved rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition].title == newItems[newItemPosition].title

        /**
         * Contents are compared with the model's equals.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
