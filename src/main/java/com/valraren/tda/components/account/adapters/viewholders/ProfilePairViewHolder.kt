/*
 * Shows a title and value pair from ProfilePairUiViewModel and sets both texts through Sydalio.
 * The value is colored with the model's valueTextColor, resolved against the item's context.
 * Automation keys give each text a content description built from a label string and the adapter
 * position.
 */
package com.valraren.tda.components.account.adapters.viewholders

import android.view.View
import app.system.ColorResolver
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.account.viewmodels.ProfilePairUiViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderProfilePairBinding

class ProfilePairViewHolder(
        itemView: View
) : BaseViewHolder<ProfilePairUiViewModel>(itemView) {

    private val binding = ViewholderProfilePairBinding.bind(itemView)

    override fun bind(
            model: ProfilePairUiViewModel,
            listener: BaseViewHolder.BaseInteractionListener
    ) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.title, model.title)
        Sydalio.setTextValue(binding.value, model.value)
        // The color is set on every bind, so a recycled row never keeps the previous model's value
        // color.
        binding.value.setTextColor(ColorResolver.getColor(itemView.context, model.valueTextColor))
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.title.buildPositionContentDescription(R.string.preferences_element_title, position)
        binding.value.buildPositionContentDescription(R.string.preferences_element_value, position)
    }

}
