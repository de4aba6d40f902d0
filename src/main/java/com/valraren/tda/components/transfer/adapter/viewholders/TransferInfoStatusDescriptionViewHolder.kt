/*
 * Binds two texts from one model, a status description and a pickup description, and gives each
 * its own position-based content description for automation.
 */
package com.valraren.tda.components.transfer.adapter.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.transfer.uimodels.TransferInfoStatusDescriptionUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderTransferStatusDescriptionBinding

class TransferInfoStatusDescriptionViewHolder(itemView: View) :
    BaseViewHolder<TransferInfoStatusDescriptionUiModel>(itemView) {

    private val binding = ViewholderTransferStatusDescriptionBinding.bind(itemView)

    /**
     * This runs each time the holder is reused, after super.bind has handled the model and
     * listener.
     */
    override fun bind(model: TransferInfoStatusDescriptionUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(model) {
            binding.statusDescriptionTv.setTextOrHide(statusDescription)
            binding.pickupDescription.setTextOrHide(pickupDescription)
        }
    }

    /**
     * Each view combines a different string resource with the adapter position, so the two texts
     * stay distinguishable within a row and across rows.
     */
    override fun applyAutomationKeys(config: AppConfig, viewHolderPosition: Int) {
        super.applyAutomationKeys(config, viewHolderPosition)
        binding.statusDescriptionTv.buildPositionContentDescription(
            R.string.transfer_info_status_description, viewHolderPosition
        )
        binding.pickupDescription.buildPositionContentDescription(
            R.string.transfer_info_pickup_description, viewHolderPosition
        )
    }
}
