/*
 * Fills one travel companion card from its ui model. The full name and a birth line built from two
 * resource strings go into the bound views, and a tap on the card hands the model back to the
 * listener. Automation descriptions are set on the card, name and birth views from the row
 * position, after the base class has applied its own.
 */
package com.valraren.tda.components.account.travelcompanion.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.account.travelcompanion.uimodels.TravelCompanionCardUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewHolderTravelCompanionCardBinding

class TravelCompanionCardViewHolder(itemView: View) : BaseViewHolder<TravelCompanionCardUiModel>(
    itemView
) {

    /**
     * The binding is made once per holder from the inflated row view and is reused on every
     * rebind.
     */
    private val binding: ViewHolderTravelCompanionCardBinding = ViewHolderTravelCompanionCardBinding.bind(itemView)

    override fun bind(model: TravelCompanionCardUiModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.name, model.fullName)
        Sydalio.setTextValue(
            binding.dateOfBirth,
            model.formatBirthWithDefault(
                stringProvider.getFormattedString(R.string.customer_account_travel_companion_born),
                stringProvider.getFormattedString(R.string.customer_account_travel_companion_born_placeholder)
            )
        )
        // The lambda captures the model from this bind, so setting it on every bind makes a
        // recycled card report the model it now shows.
        binding.cardView.setClickListener { listener.onModelLongClick(model) }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.cardView.buildPositionContentDescription(R.string.travel_companion_card_root, position)
        binding.name.buildPositionContentDescription(R.string.travel_companion_card_name, position)
        binding.dateOfBirth.buildPositionContentDescription(R.string.travel_companion_card_dob, position)
    }
}
