/*
 * Binds one selectable luggage option card. The card view handles its own state and listener,
 * while this holder only fills the title and hides the description.
 */
package com.valraren.tda.components.holidayconfiguration.luggage.adapters.viewholders

import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.holidayconfiguration.luggage.adapters.viewholders.binding.HolidaySeatItemViewHolderBinding
import com.valraren.tda.components.holidayconfiguration.luggage.uimodels.HolidayConfigurationLuggageUiModel
import com.valraren.tda.core.config.AppConfig

internal class HolidayConfigurationLuggageViewHolder(
    itemView: SelectableCardView
) : BaseViewHolder<HolidayConfigurationLuggageUiModel>(itemView) {

    /**
     * The binding wraps the card itself, so seatTitle and seatDescription are children of the same
     * SelectableCardView handed to the base holder.
     */
    private val binding = HolidaySeatItemViewHolderBinding.bind(itemView)

    /**
     * Adds a position-based content description to the title and lets the card apply its own
     * automation keys for the same position.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.seatTitle.buildPositionContentDescription(
            R.string.holiday_configuration_luggage_option_title,
            position
        )
        (itemView as SelectableCardView).setAutomationKeys(position)
    }

    override fun bind(
        uiModel: HolidayConfigurationLuggageUiModel,
        listener: BaseInteractionListener
    ) {
        super.bind(uiModel, listener)
        (itemView as SelectableCardView).bind(uiModel, listener)
        binding.apply {
            // The description is hidden on every bind, so a recycled card never keeps earlier text
            // there.
            seatDescription.gone()
            seatTitle.setTextOrHide(uiModel.title)
        }
    }

    companion object
}
