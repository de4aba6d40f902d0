/*
 * Holder for a card with a checkbox and a description. The checkbox's text is the model's title.
 * onBind first runs the base chain, which applies the config and these content descriptions for
 * the binding position, then sets the texts and the checked state. The class is open so other
 * holders can extend it.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewmodels.CardIconTitleDescriptionViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderCardCheckboxTitleDescriptionBinding

open class CardCheckBoxTitleDescriptionViewHolder(
    itemView: View
) : BaseViewHolder<CardIconTitleDescriptionViewModel>(itemView) {

    val binding = ViewholderCardCheckboxTitleDescriptionBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // The description and the checkbox each get a content description built from their own
        // string resource and the position.
        binding.cardDescription.buildPositionContentDescription(R.string.comp_list_item_card_listing_text, position)
        binding.checkbox.buildPositionContentDescription(R.string.comp_list_item_card_listing_checkbox, position)
    }

    override fun onBind(
        model: CardIconTitleDescriptionViewModel,
        listener: BaseInteractionListener
    ) {
        super.onBind(model, listener)

        Sydalio.setTextValue(binding.checkbox, model.title)

        Sydalio.setTextValue(binding.cardDescription, model.description)

        // The checked state is set on every bind, so a recycled holder does not keep the previous
        // row's state.
        binding.checkbox.isChecked = model.isChecked
    }

}
