/*
 * Adapter for a flat document list mixing category headers and document rows. Each item's
 * modelType is its view type, and that type picks the view holder. Each bind passes the listener
 * given at construction. As a sticky-header interface, it tells the decoration which earlier
 * header belongs to any row. updateItems swaps in a new list through DiffUtil.
 */
package com.valraren.tda.components.documents.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.itemdecoration.StickyHeaderItemDecoration
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.documents.adapter.viewholders.DocumentCategoryHeaderViewHolder
import com.valraren.tda.components.documents.adapter.viewholders.DocumentViewHolder
import com.valraren.tda.components.documents.uimodels.DocumentCategoryHeaderUiModel

class DocumentsAdapter(
    context: Context,
    private val listener: DocumentViewHolder.DocumentsInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context),
    StickyHeaderItemDecoration.StickyHeaderInterface {

    /**
     * The model's modelType must be DOCUMENT or HEADER; any other value goes to the base class in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].modelType

    override fun isHeaderPosition(itemPosition: Int): Boolean = true

    override fun getHeaderLayoutId(headerPosition: Int): Int =
        R.layout.document_category_header_viewholder

    override fun bindHeader(header: View, headerPosition: Int) {
        if (getItemViewType(headerPosition) == HEADER) {
            val itemTitle = header.findViewById<TextView>(R.id.header_title)
            (getItem(headerPosition) as? DocumentCategoryHeaderUiModel)?.category?.let {
                Sydalio.setTextValue(itemTitle, it)
            }
        }
    }

    override fun isHeaderPushing(itemPosition: Int): Boolean =
        getItemViewType(itemPosition) == HEADER

    /**
     * Walks backward to the closest header at or before the row. For types [HEADER, DOC, DOC,
     * HEADER, DOC], row 4 gives 3 and row 2 gives 0. If no header exists, the method still returns
     * 0.
     */
    override fun getHeaderPosition(itemPosition: Int): Int {
        var pos = itemPosition
        while (pos >= 0) {
            if (isHeaderPushing(pos)) {
                return pos
            }
            --pos
        }
        return 0
    }

    companion object {
        const val DOCUMENT = 0

        const val HEADER = 1
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(getItem(position), listener)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> =
        when (viewType) {
            DOCUMENT -> {
                DocumentViewHolder(
                    inflater.inflate(R.layout.documents_view_item, parent, false)
                )
            }
            HEADER -> {
                DocumentCategoryHeaderViewHolder(
                    inflater.inflate(
                        R.layout.document_category_header_viewholder,
                        parent,
                        false
                    )
                )
            }
            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>

    /**
     * Diffs the current items against newList. The items is then replaced with a mutable
     * copy, so later changes to newList do not reach the adapter.
     */
    fun updateItems(newList: List<BaseViewModel>) {
        // DocumentsDiffUtil holds the current items list itself, not a snapshot, while the diff is
        // calculated.
        val result = DiffUtil.calculateDiff(DocumentsDiffUtil(items, newList))
        result.dispatchUpdatesTo(this)
        items = newList.toMutableList()
    }

    class DocumentsDiffUtil(
        private val oldList: List<BaseViewModel>,
        private val newList: List<BaseViewModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Only the model type is compared, so any two headers, or any two documents, count as the
         * same item. Equality in areContentsTheSame then decides whether the row is rebound.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].modelType == newList[newItemPosition].modelType

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
