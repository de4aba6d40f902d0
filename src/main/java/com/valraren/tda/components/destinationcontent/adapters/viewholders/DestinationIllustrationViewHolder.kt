/*
 * Displays an illustration image from a DestinationImageUiModel. It binds the same model type as
 * the generic image holder but uses its own layout and automation label.
 */
package com.valraren.tda.components.destinationcontent.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.showOrHideWithAnimation
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.destinationcontent.uimodels.DestinationImageUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderDestinationIllustrationBinding

internal class DestinationIllustrationViewHolder(
    itemView: View) : BaseViewHolder<DestinationImageUiModel>(itemView) {

    private val binding: ViewholderDestinationIllustrationBinding =
        ViewholderDestinationIllustrationBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // The illustration-specific resource lets automation tell these apart from generic list
        // images at the same position.
        binding.genericImage.buildPositionContentDescription(
            R.string.destination_list_illustration_item_image, position)
    }

    override fun bindModel(model: DestinationImageUiModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)
        with(binding) {
            // Visibility and loading of genericImage are left entirely to showOrHideWithAnimation,
            // which is given the model's URL.
            genericImage.showOrHideWithAnimation(model.imageUrl)
        }
    }
}
