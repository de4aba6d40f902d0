/*
 * Shows a mixed list of BaseViewModel items in a RecyclerView and picks a view holder for each
 * item from its modelType. getItemViewType returns the modelType, onCreateViewHolder maps it to a
 * layout and a holder, and onBindViewHolder hands the item at that position to the holder.
 * submitList diffs the current items against a new list, dispatches the change notifications, and
 * then stores the new list. View types outside 0 to 7 are passed on to BaseRecyclerAdapter.
 */
package com.valraren.tda.components.transfer.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseViewModelDiffCallBack
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.transfer.adapter.viewholders.TransferCardViewHolder
import com.valraren.tda.components.transfer.adapter.viewholders.TransferInfoDescriptionViewHolder
import com.valraren.tda.components.transfer.adapter.viewholders.TransferInfoGenericImageViewHolder
import com.valraren.tda.components.transfer.adapter.viewholders.TransferInfoGenericMessageViewHolder
import com.valraren.tda.components.transfer.adapter.viewholders.TransferInfoMapViewHolder
import com.valraren.tda.components.transfer.adapter.viewholders.TransferInfoRouteViewHolder
import com.valraren.tda.components.transfer.adapter.viewholders.TransferInfoStatusDescriptionViewHolder
import com.valraren.tda.components.transfer.adapter.viewholders.TransferInfoTitleViewHolder

@Suppress("TooManyFunctions", "TooGenericExceptionThrown")
class TransferInformationAdapter(context: Context) :
    BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    fun submitList(newList: List<BaseViewModel>) {
        // The diff is taken against the items held before this call, so items must still be the
        // old list at this point.
        val diffResult = DiffUtil.calculateDiff(BaseViewModelDiffCallBack(items, newList))
        diffResult.dispatchUpdatesTo(this)
        // A new mutable copy is stored, so later changes to the caller's list do not change the
        // adapter's items.
        items = newList.toMutableList()
    }

    /**
     * Each branch returns a concrete holder type, and the cast widens it to
     * BaseViewHolder<BaseViewModel>. This relies on each holder accepting whatever model carries
     * its modelType.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            // Passing attachToRoot false lets RecyclerView attach the view itself while the parent
            // still supplies layout params.
            0 -> inflater.inflate(
                R.layout.viewholder_transfer_info_image,
                parent,
                false
            )
                .let(::TransferInfoGenericImageViewHolder)

            // Type 1 uses the transfer info description layout for a generic message holder; type
            // 6 uses a different, section description layout.
            1 -> inflater.inflate(
                R.layout.viewholder_transfer_info_description,
                parent,
                false
            )
                .let(::TransferInfoGenericMessageViewHolder)

            2 -> inflater.inflate(
                R.layout.viewholder_transfer_info_route,
                parent,
                false
            )
                .let(::TransferInfoRouteViewHolder)

            3 -> inflater.inflate(
                R.layout.viewholder_transfer_card,
                parent,
                false
            )
                .let(::TransferCardViewHolder)

            4 -> inflater.inflate(
                R.layout.viewholder_transfer_status_description,
                parent,
                false
            )
                .let(::TransferInfoStatusDescriptionViewHolder)

            5 -> inflater.inflate(
                R.layout.viewholder_section_title,
                parent,
                false
            )
                .let(::TransferInfoTitleViewHolder)

            6 -> inflater.inflate(
                R.layout.viewholder_section_description,
                parent,
                false
            )
                .let(::TransferInfoDescriptionViewHolder)

            7 -> inflater.inflate(
                R.layout.viewholder_transfer_info_map,
                parent,
                false
            )
                .let(::TransferInfoMapViewHolder)

            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // bind receives the same model whose modelType chose this holder in onCreateViewHolder.
        holder.bind(getItem(position))
    }

    /**
     * modelType is used directly as the view type, so it must match a branch above; for example, a
     * model with modelType 7 gets TransferInfoMapViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].modelType


}
