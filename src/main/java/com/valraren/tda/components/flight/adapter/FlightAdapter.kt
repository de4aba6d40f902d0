/*
 * Shows a flight's details as a RecyclerView list of mixed rows. Each BaseViewModel reports a
 * model type, and getItemViewType passes it to onCreateViewHolder. onCreateViewHolder inflates the
 * matching layout and view holder, and onBindViewHolder binds the item together with the shared
 * interaction listener. updateItems replaces the whole list, using DiffUtil so that only changed
 * rows are notified.
 */
package com.valraren.tda.components.flight.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseViewModelDiffCallBack
import com.valraren.tda.compkit.extensions.inflate
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.flight.adapter.viewholders.FlightAdditionalInfoViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.FlightBoardingPassesViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.FlightCheckInErrorViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.FlightCheckInLoadingViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.FlightCheckInStateErrorViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.FlightCheckInStatusViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.FlightCtaInfoViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.FlightDisclaimerViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.FlightHighlightViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.FlightMultiLegInfoViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.PassengerDetailsViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.PassengerNameViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.PassengersHeaderViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.SelectSeatViewHolder

/**
 * interactionListener is handed to every holder on bind, so all rows report user actions to this
 * one listener.
 */
class FlightAdapter(
    context: Context,
    private val interactionListener: FlightInteractionListener,
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    /**
     * Compares newItems with the current items and sends only the resulting inserts, removals,
     * moves and changes to the RecyclerView. DiffUtil.calculateDiff runs synchronously on the
     * calling thread, so a large list costs time there. Example: if the callback treats A and B as
     * the same items in both lists, going from [A, B] to [A, C, B] yields a single insert at
     * position 1.
     */
    fun updateItems(newItems: List<BaseViewModel>) {
        val callBack: DiffUtil.Callback =
            BaseViewModelDiffCallBack(
                newItems,
                items
            )
        val diffResult = DiffUtil.calculateDiff(callBack)
        diffResult.dispatchUpdatesTo(this)
        // toMutableList() takes a copy, so later changes to the caller's list cannot alter the adapter's
        // items without a diff.
        items = newItems.toMutableList()
    }

    /**
     * The warning is suppressed because the result of the when is cast to
     * BaseViewHolder<BaseViewModel>. Generics are erased at runtime, so the compiler cannot check
     * that cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        // view types are the model types reported by the items' getModelType()
        return when (viewType) {
            // Example: an item whose model type is 7 gets a FlightCheckInStatusViewHolder with the
            // check-in status layout. No branch handles 3, so 3 and any number not listed here go
            // to the base adapter's onCreateViewHolder.
            1 -> SelectSeatViewHolder(
                parent.inflate(R.layout.flight_viewholder_select_seat)
            )
            2 -> FlightHighlightViewHolder(
                parent.inflate(R.layout.flight_viewholder_highlight)
            )
            4 -> PassengerNameViewHolder(
                parent.inflate(R.layout.flight_viewholder_passenger_name)
            )
            5 -> PassengerDetailsViewHolder(
                parent.inflate(R.layout.flight_viewholder_passenger_detail)
            )
            6 -> FlightDisclaimerViewHolder(
                parent.inflate(R.layout.flight_viewholder_disclaimer)
            )
            7 -> FlightCheckInStatusViewHolder(
                parent.inflate(R.layout.flight_viewholder_checkin_status)
            )
            8 -> FlightBoardingPassesViewHolder(
                parent.inflate(R.layout.flight_viewholder_boarding_passes)
            )
            9 -> PassengersHeaderViewHolder(
                parent.inflate(R.layout.flight_viewholder_passengers_header)
            )
            10 -> FlightAdditionalInfoViewHolder(
                parent.inflate(R.layout.flight_viewholder_additional_info)
            )
            11 -> FlightMultiLegInfoViewHolder(
                parent.inflate(R.layout.flight_viewholder_multileg_info)
            )
            12 -> FlightCheckInStateErrorViewHolder(
                parent.inflate(R.layout.flight_viewholder_checkin_state_error)
            )
            13 -> FlightCtaInfoViewHolder(
                parent.inflate(R.layout.flight_viewholder_cta_info)
            )
            14 -> FlightCheckInLoadingViewHolder(
                parent.inflate(R.layout.flight_viewholder_checkin_loading)
            )
            15 -> FlightCheckInErrorViewHolder(
                parent.inflate(R.layout.flight_viewholder_checkin_error)
            )
            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // getItem(position) comes from the base adapter, and the same listener goes to every row.
        holder.bind(getItem(position), interactionListener)
    }

    /**
     * Reads items directly, so position must lie within the current list.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }
}
