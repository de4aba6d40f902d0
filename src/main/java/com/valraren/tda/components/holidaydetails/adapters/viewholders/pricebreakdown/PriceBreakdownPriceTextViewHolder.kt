/*
 * Shows a label and value pair in the price breakdown: bind sets both texts and can restyle both
 * with one text appearance resource from the model, and applyAutomationKeys gives each view its
 * own description by position.
 */
package com.valraren.tda.components.holidaydetails.adapters.viewholders.pricebreakdown

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown.PriceBreakdownPriceTextUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HolidayDetailsPriceBreakdownPriceTextBinding

internal class PriceBreakdownPriceTextViewHolder(itemView: View) :
    BaseViewHolder<PriceBreakdownPriceTextUiModel>(itemView = itemView) {

    private val binding = HolidayDetailsPriceBreakdownPriceTextBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.priceBreakdownLabel.buildPositionContentDescription(R.string.holiday_details_price_breakdown_label, position)
        binding.priceBreakdownValue.buildPositionContentDescription(R.string.holiday_details_price_breakdown_value, position)
    }

    override fun bind(model: PriceBreakdownPriceTextUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        Sydalio.setTextValue(binding.priceBreakdownLabel, model.label)
        Sydalio.setTextValue(binding.priceBreakdownValue, model.value)

        // A null textAppearance and the value -1 both leave the current style alone, and nothing
        // resets it, so a reused row keeps any appearance set by an earlier bind.
        model.textAppearance?.let {
            if (it != -1) {
                // The same resource goes to both label and value, so after this step they share
                // one style.
                binding.priceBreakdownLabel.setTextAppearance(itemView.context, it)
                binding.priceBreakdownValue.setTextAppearance(itemView.context, it)
            }
        }
    }
}
