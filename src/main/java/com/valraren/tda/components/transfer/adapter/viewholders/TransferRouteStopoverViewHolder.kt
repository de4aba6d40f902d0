/*
 * Renders one stopover row of the transfer route list. Binding only writes the model's description
 * into the stopover text through Sydalio. applyAutomationKeys also builds a description for that
 * text from a string resource and the row position.
 */
package com.valraren.tda.components.transfer.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.transfer.uimodels.TransferInfoStopoverUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderTransferRouteStopoverBinding

class TransferRouteStopoverViewHolder(itemView: View) :
    BaseViewHolder<TransferInfoStopoverUiModel>(itemView) {

    private val binding = ViewholderTransferRouteStopoverBinding.bind(itemView)

    /**
     * Runs the base keys first and then adds the stopover one, so each stopover row gets a
     * description tied to its own position.
     */
    override fun applyAutomationKeys(newConfig: AppConfig, position: Int) {
        super.applyAutomationKeys(newConfig, position)
        binding.stopoverText.buildPositionContentDescription(
            R.string.transfer_info_routes_stopover_description,
            position
        )
    }

    override fun bindModel(
        model: TransferInfoStopoverUiModel,
        listener: BaseInteractionListener
    ) {
        super.bindModel(model, listener)

        Sydalio.setText(binding.stopoverText, model.description)
    }
}
