package com.valraren.tda.components.account.travelcompanion.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseViewModelDiffCallBack
import com.valraren.tda.compkit.extensions.inflate
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.account.travelcompanion.adapters.viewholders.TravelCompanionCardViewHolder
import com.valraren.tda.components.account.travelcompanion.uimodels.TravelCompanionCardUiModel

/**
 * Binds each row from its position in items and gives every card the listener passed in here.
 */
class TravelCompanionAdapter(
    context: Context,
    val listener: BaseViewHolder.BaseInteractionListener
) : BaseRecyclerAdapter<TravelCompanionCardViewHolder, TravelCompanionCardUiModel>(context) {

    override fun onBindViewHolder(holder: TravelCompanionCardViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TravelCompanionCardViewHolder {
        return TravelCompanionCardViewHolder(
            parent.inflate(R.layout.view_holder_travel_companion_card)
        )
    }

    // Dispatches the changes between the current and the new list, then keeps a copy of the new list.
    fun updateList(newList: List<TravelCompanionCardUiModel>) {
        // The callback reads the old items, so it must be built before the field is replaced
        // below.
        val callback = BaseViewModelDiffCallBack(items, newList)
        val result = DiffUtil.calculateDiff(callback)
        result.dispatchUpdatesTo(this)
        // toMutableList copies, so later changes to the caller's list reach the adapter only
        // through another updateList.
        items = newList.toMutableList()
    }

    /**
     * onCreateViewHolder ignores this type and always inflates the card layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }
}
