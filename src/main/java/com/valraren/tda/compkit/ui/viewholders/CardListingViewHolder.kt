/*
 * Holder for a card list entry that shows the model's bullet point text. The base onBind applies
 * the config and the position-indexed content description before the text is set.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewmodels.CardListingViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderCardListingBinding

class CardListingViewHolder(itemView: View) : BaseViewHolder<CardListingViewModel>(itemView) {

    val binding = ViewholderCardListingBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // The string resource is the same one CardCheckBoxTitleDescriptionViewHolder uses for its
        // description.
        binding.cardListingText.buildPositionContentDescription(R.string.comp_list_item_card_listing_text, position)
    }

    override fun onBind(
        model: CardListingViewModel,
        listener: BaseInteractionListener
    ) {
        // Runs first so that the config and content description are applied before the text is
        // set.
        super.onBind(model, listener)

        Sydalio.setTextValue(binding.cardListingText, model.bulletPoint)
    }

}
