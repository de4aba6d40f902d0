/*
 * Shows the list of passengers to check in, with code 21000 rows bound to
 * HotelCheckInPaxViewHolder and every other code handled by the base adapter. Rows take their view
 * type from each item's modelType. Every holder gets one shared interaction listener. updateItems
 * swaps in a new list and animates only the rows that changed.
 */
package com.valraren.tda.components.hotel.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseViewModelDiffCallBack
import com.valraren.tda.compkit.extensions.inflate2
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.hotel.adapter.viewholders.HotelCheckInPaxViewHolder

class HotelCheckInAdapter(context: Context,
                          private val interactionListener: BaseViewHolder.BaseInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {
        return when (viewType) {

            // inflate2 is a compkit extension on the parent ViewGroup used to inflate the
            // passenger row layout.
            21000 ->
                HotelCheckInPaxViewHolder(parent.inflate2(R.layout.hotel_checkinpax_viewholder)
                )

            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // Indexes items directly, so position must be within the current list that updateItems
        // last installed.
        holder.bind(items[position], interactionListener)
    }

    /**
     * The diff is worked out between the old and new lists before items is replaced, then
     * dispatched afterwards, so the notified positions match the list RecyclerView reads next.
     * calculateDiff runs on the calling thread, and toMutableList copies the caller's list, so
     * later changes to it do not reach the adapter.
     */
    fun updateItems(newCollection: List<BaseViewModel>) {
        val diffResult = DiffUtil.calculateDiff(BaseViewModelDiffCallBack(items, newCollection))
        items = newCollection.toMutableList()
        diffResult.dispatchUpdatesTo(this)
    }
}
