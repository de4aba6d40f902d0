/*
 * Shows an icon next to a line of text in the price breakdown: bind sets the icon from the model's
 * drawable resource id and the text through setTextValue, and applyAutomationKeys describes both
 * views by string resource and adapter position.
 */
package com.valraren.tda.components.holidaydetails.adapters.viewholders.pricebreakdown

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown.PriceBreakdownTextWithIconUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HolidayDetailsPriceBreakdownTextWithIconBinding

internal class PriceBreakdownTextWithIconViewHolder(itemView: View) :
    BaseViewHolder<PriceBreakdownTextWithIconUiModel>(itemView = itemView) {

    private val binding = HolidayDetailsPriceBreakdownTextWithIconBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.priceBreakdownIcon.buildPositionContentDescription(R.string.holiday_details_price_breakdown_icon, position)
        binding.priceBreakdownText.buildPositionContentDescription(R.string.holiday_details_price_breakdown_text, position)
    }

    override fun bind(model: PriceBreakdownTextWithIconUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        // iconId is passed straight to setImageResource, so the model must hold the id of a
        // drawable resource, not an image URL or a loaded bitmap.
        binding.priceBreakdownIcon.setImageResource(model.iconId)
        Sydalio.setTextValue(binding.priceBreakdownText, model.text)
    }
}
