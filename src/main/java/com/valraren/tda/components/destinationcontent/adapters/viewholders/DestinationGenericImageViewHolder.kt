/*
 * Displays a single destination image from a DestinationImageUiModel and tags the image view with
 * a position-based content description for automation.
 */
package com.valraren.tda.components.destinationcontent.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.showOrHideWithAnimation
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.destinationcontent.uimodels.DestinationImageUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderGenericImageBinding

internal class DestinationGenericImageViewHolder(
    itemView: View,
) : BaseViewHolder<DestinationImageUiModel>(itemView) {

    private val binding: ViewholderGenericImageBinding = ViewholderGenericImageBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // The same list-item image resource is used for every model, so only the position tells
        // these holders apart.
        binding.imageView.buildPositionContentDescription(
            R.string.destination_list_item_image, position)
    }

    /**
     * The model's URL goes straight to showOrHideWithAnimation, which decides visibility and
     * loading; this holder adds no placeholder of its own.
     */
    override fun bindModel(model: DestinationImageUiModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)
        with(binding) {
            imageView.showOrHideWithAnimation(model.imageUrl)
        }
    }
}
