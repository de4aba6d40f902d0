/*
 * Holder for a card list title. The base bind chain applies the config and a position-indexed
 * content description for the title, then onBind sets the model's title text.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewmodels.CardTitleListingViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderCardTitleListingBinding

class CardTitleListingViewHolder(itemView: View) : BaseViewHolder<CardTitleListingViewModel>(itemView) {

    val binding = ViewholderCardTitleListingBinding.bind(itemView)

    override fun applyAutomationKeys(
        config: AppConfig,
        position: Int
    ) {
        super.applyAutomationKeys(config, position)
        // The title's content description is built from the title string resource and the binding
        // position.
        binding.cardTitle.buildPositionContentDescription(R.string.comp_list_item_card_listing_title, position)
    }
    override fun onBind(
        model: CardTitleListingViewModel,
        listener: BaseInteractionListener
    ) {
        // Runs first so that the config and content description are applied before the title text
        // is set.
        super.onBind(model, listener)

        Sydalio.setTextValue(binding.cardTitle, model.title)
    }

}
