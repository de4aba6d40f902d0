/*
 * Shows a single description text from the model and tags that text view with a position-based
 * content description.
 */
package com.valraren.tda.components.transfer.adapter.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.transfer.uimodels.TransferInfoDescriptionUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderSectionDescriptionBinding

class TransferInfoDescriptionViewHolder(itemView: View) :
    BaseViewHolder<TransferInfoDescriptionUiModel>(itemView) {

    private val binding = ViewholderSectionDescriptionBinding.bind(itemView)

    /**
     * This runs on every reuse of the holder, and super.bind handles the model and listener before
     * the text is set.
     */
    override fun bind(model: TransferInfoDescriptionUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        binding.text.setTextOrHide(model.description)
    }


    override fun applyAutomationKeys(config: AppConfig, viewHolderPosition: Int) {
        super.applyAutomationKeys(config, viewHolderPosition)
        // This uses the same section-title string resource as TransferInfoTitleViewHolder, so both
        // holders build their descriptions from one key plus the position.
        binding.text.buildPositionContentDescription(
            R.string.transfer_info_section_title,
            viewHolderPosition
        )
    }
}
