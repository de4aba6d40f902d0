/*
 * RecyclerView adapter for the boarding-pass detail screen that picks a view holder from each
 * item's modelType and binds every item with one shared interaction listener. Type 1 gets a
 * passenger flight-info card, type 3 a QR-code and logo card, and all other types go to
 * BaseRecyclerAdapter.
 */
package com.valraren.tda.components.boardingpass.adapters

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.boardingpass.adapters.viewholders.PassengerFlightInfoViewHolder
import com.valraren.tda.components.boardingpass.adapters.viewholders.QrCodeLogoViewHolder

class BoardingPassDetailAdapter(
    context: Context,
    private val interactionListener: BaseViewHolder.BaseInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseViewModel>,
        position: Int
    ) {
        holder.bind(
            model = items[position],
            listener = interactionListener
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {
        // The result is cast to BaseViewHolder<BaseViewModel> so each specialised holder fits the
        // adapter's generic type.
        return when (viewType) {
            1 -> {
                PassengerFlightInfoViewHolder(
                    inflater.inflate(R.layout.mbp_passenger_flight_info_viewholder, parent, false)
                )
            }
            3 -> {
                QrCodeLogoViewHolder(
                    inflater.inflate(
                        R.layout.mbp_qr_code_logo_viewholder,
                        parent,
                        false
                    )
                )
            }
            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    /**
     * The view type is the item's own modelType, which ties each item to the holder chosen in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].modelType
}
