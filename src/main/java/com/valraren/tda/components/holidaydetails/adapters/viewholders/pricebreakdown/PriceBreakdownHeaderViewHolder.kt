/*
 * Shows the header row of the price breakdown: bind writes the model's name, location and board
 * basis into three views, and applyAutomationKeys gives each of those views a description from its
 * own string resource and the row's adapter position.
 */
package com.valraren.tda.components.holidaydetails.adapters.viewholders.pricebreakdown

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown.PriceBreakdownHeaderUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HolidayDetailsPriceBreakdownHeaderBinding

internal class PriceBreakdownHeaderViewHolder(itemView: View) :
    BaseViewHolder<PriceBreakdownHeaderUiModel>(itemView = itemView) {

    private val binding = HolidayDetailsPriceBreakdownHeaderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // Each view gets a different string resource, but all three take the same position
        // argument.
        binding.name.buildPositionContentDescription(R.string.holiday_details_price_breakdown_name, position)
        binding.location.buildPositionContentDescription(R.string.holiday_details_price_breakdown_location, position)
        binding.boardBasis.buildPositionContentDescription(
            R.string.holiday_details_price_breakdown_board_banner,
            position
        )
    }

    override fun bind(model: PriceBreakdownHeaderUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        Sydalio.setTextValue(binding.name, model.name)
        Sydalio.setTextValue(binding.location, model.location)
        // Unlike name and location, which go through setTextValue, board basis goes through
        // setTextOrHide, so this view follows that extension's handling of the value.
        binding.boardBasis.setTextOrHide(model.boardBasis)
    }
}
