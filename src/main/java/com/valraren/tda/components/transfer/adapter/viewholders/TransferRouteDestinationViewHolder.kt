package com.valraren.tda.components.transfer.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.transfer.uimodels.TransferInfoDestinationUiModel
import com.valraren.tda.databinding.ViewholderTransferRouteDestinationBinding

/**
 * Row for the route's destination. Only the description text is bound, and it is set through
 * Sydalio instead of directly on the view.
 */
class TransferRouteDestinationViewHolder(itemView: View) :
    BaseViewHolder<TransferInfoDestinationUiModel>(itemView) {

    private val binding = ViewholderTransferRouteDestinationBinding.bind(itemView)

    override fun bindModel(
        model: TransferInfoDestinationUiModel,
        listener: BaseInteractionListener
    ) {
        super.bindModel(model, listener)

        Sydalio.setText(binding.destinationText, model.description)
    }
}
