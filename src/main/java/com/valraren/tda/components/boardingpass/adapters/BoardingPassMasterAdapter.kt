/*
 * RecyclerView adapter for the boarding-pass list that creates a holder for each item from its
 * modelType and binds every item with the same BaseItemListener. Types 0, 1, 2 and 4 map to the
 * empty, passenger, refresh and unsupported holders. Each holder inflates its own layout without
 * attaching it to the parent, and any other type is handled by BaseRecyclerAdapter.
 */
package com.valraren.tda.components.boardingpass.adapters

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.listeners.BaseItemListener
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.boardingpass.adapters.viewholders.BoardingPassPassengerViewHolder
import com.valraren.tda.components.boardingpass.adapters.viewholders.EmptyBoardingPassViewHolder
import com.valraren.tda.components.boardingpass.adapters.viewholders.RefreshBoardingPassViewHolder
import com.valraren.tda.components.boardingpass.adapters.viewholders.UnsupportedBoardingPassViewHolder

class BoardingPassMasterAdapter(
    context: Context,
    private val listener: BaseItemListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseViewModel>,
        position: Int
    ) {
        // The passenger holder's click handler checks whether the listener is a BaseItemListener
        // before it forwards a tap.
        holder.bind(
            model = items[position],
            listener = listener
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {
        // A modelType with no case here, such as 3, goes to the base adapter's onCreateViewHolder.
        return when (viewType) {
            1 ->
                BoardingPassPassengerViewHolder(
                    inflater.inflate(R.layout.mbp_passenger_viewholder, parent, false)
                )
            2 ->
                RefreshBoardingPassViewHolder(
                    inflater.inflate(R.layout.mbp_refresh_viewholder, parent, false)
                )
            0 ->
                EmptyBoardingPassViewHolder(
                    inflater.inflate(R.layout.mbp_empty_viewholder, parent, false)
                )
            4 ->
                UnsupportedBoardingPassViewHolder(
                    inflater.inflate(R.layout.mbp_unssuported_viewholder, parent, false)
                )
            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    /**
     * getItemViewType returns modelType directly, so the keys in onCreateViewHolder must match the
     * values the items carry.
     */
    override fun getItemViewType(position: Int) = items[position].modelType
}
