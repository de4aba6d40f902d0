/*
 * RecyclerView adapter for submitted complaints that creates a ComplaintsSubmittedViewHolder for
 * view type 0 and leaves every other view type to BaseRecyclerAdapter.
 */
package com.valraren.tda.components.complaints.adapter

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class ComplaintsSubmittedAdapter(context: Context) :
    BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        // The type comes from each item's modelType; the cast is unchecked, so items with
        // modelType 0 have to be ComplaintsSubmittedUiModel for the holder's bind to work.
        return (if (viewType == 0) {
            ComplaintsSubmittedViewHolder(
                inflater.inflate(
                    ComplaintsSubmittedViewHolder.LAYOUT_ID, parent, false
                )
            )
        } else {
            super.onCreateViewHolder(parent, viewType)
        }) as BaseViewHolder<BaseViewModel>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // Uses the single-argument bind, so no interaction listener is passed from this adapter.
        holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }
}
