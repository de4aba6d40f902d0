/*
 * Binds a section title from the model and tags it with a content description built from a string
 * resource and the holder's position.
 */
package com.valraren.tda.components.transfer.adapter.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.transfer.uimodels.TransferInfoTitleUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderSectionTitleBinding

class TransferInfoTitleViewHolder(itemView: View)
    : BaseViewHolder<TransferInfoTitleUiModel>(itemView) {

    private val binding = ViewholderSectionTitleBinding.bind(itemView)

    override fun bind(model: TransferInfoTitleUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        binding.title.setTextOrHide(model.title)
    }

    override fun applyAutomationKeys(config: AppConfig, viewHolderPosition: Int) {
        super.applyAutomationKeys(config, viewHolderPosition)
        // The transfer_info_section_title key is the same one TransferInfoDescriptionViewHolder
        // uses, so descriptions for title and description rows are built from one resource.
        binding.title.buildPositionContentDescription(
            R.string.transfer_info_section_title, viewHolderPosition
        )
    }
}
