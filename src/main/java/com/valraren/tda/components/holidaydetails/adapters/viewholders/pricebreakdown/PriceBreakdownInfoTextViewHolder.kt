/*
 * Shows one line of informational text in the price breakdown: bind passes the model's text to
 * setTextValue, and applyAutomationKeys gives that view a description built from a string resource
 * and the row's adapter position.
 */
package com.valraren.tda.components.holidaydetails.adapters.viewholders.pricebreakdown

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown.PriceBreakdownInfoTextUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HolidayDetailsPriceBreakdownInfoTextBinding

internal class PriceBreakdownInfoTextViewHolder(itemView: View) :
    BaseViewHolder<PriceBreakdownInfoTextUiModel>(itemView = itemView) {

    private val binding = HolidayDetailsPriceBreakdownInfoTextBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // The position argument is the one passed in by the caller, the same way as in the other
        // price breakdown holders.
        binding.priceBreakdownInfoText.buildPositionContentDescription(R.string.holiday_details_price_breakdown_info_text, position)
    }

    override fun bind(model: PriceBreakdownInfoTextUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        Sydalio.setTextValue(binding.priceBreakdownInfoText, model.text)
    }
}
