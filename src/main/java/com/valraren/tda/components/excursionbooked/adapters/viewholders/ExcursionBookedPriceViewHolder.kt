/*
 * Shows a title and price pair in one list row. bind writes the model's two strings through
 * setTextOrHide, and applyAutomationKeys gives both views position-based content descriptions. The
 * holder keeps no state between binds except the view binding, so each bind sets both views again.
 */
package com.valraren.tda.components.excursionbooked.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursionbooked.uimodels.ExcursionBookedPriceDetailUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderExcursionBookedPriceBinding

internal class ExcursionBookedPriceViewHolder(itemView: View) : BaseViewHolder<ExcursionBookedPriceDetailUiModel>(itemView) {

    val binding: ViewholderExcursionBookedPriceBinding = ViewholderExcursionBookedPriceBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // Both views get the same adapter position but different string resources, so automation
        // can tell the title and price of one row apart.
        with(binding) {
            title.buildPositionContentDescription(R.string.excursion_booked_price_title, position)
            price.buildPositionContentDescription(R.string.excursion_booked_price_value, position)
        }
    }

    override fun bind(model: ExcursionBookedPriceDetailUiModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)

        binding.title.setTextOrHide(model.title)
        binding.price.setTextOrHide(model.price)
    }
}
