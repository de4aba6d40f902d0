/*
 * Binds a seat card UI model into a selectable card list item. The card view gets the model,
 * listener and payloads, and the title and description text views inside it are filled from the
 * model or hidden. It also tags the title, description and card with accessibility descriptions
 * and automation keys based on the item's position.
 */
package com.valraren.tda.components.holidayconfiguration.seats.adapters

import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.holidayconfiguration.luggage.adapters.viewholders.binding.HolidaySeatItemViewHolderBinding
import com.valraren.tda.components.holidayconfiguration.seats.uimodels.HolidayConfigurationSeatUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.R

class HolidayConfigurationSeatViewHolder(
    selectableCardView: SelectableCardView
) : BaseViewHolder<HolidayConfigurationSeatUiModel>(selectableCardView) {

    /**
     * The binding is built over itemView, which is the same SelectableCardView passed to the
     * constructor, so the title and description are looked up inside that card's layout.
     */
    private val binding = HolidaySeatItemViewHolderBinding.bind(itemView)
    val seatCard = selectableCardView

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.seatTitle.buildPositionContentDescription(R.string.holiday_configuration_seats_card_title, position)
        binding.seatDescription.buildPositionContentDescription(R.string.holiday_configuration_seats_card_description, position)
        seatCard.setAutomationKey(R.string.holiday_configuration_seats_card_bottom, position)
    }

    override fun bindWithPayloads(uiModel: HolidayConfigurationSeatUiModel, listener: BaseViewHolder.BaseInteractionListener?, payloads: List<Any>?) {
        super.bindWithPayloads(uiModel, listener, payloads)
        // Payloads can be null here, so orEmpty hands the card an empty list instead.
        seatCard.bind(uiModel, listener, payloads.orEmpty())

        binding.seatTitle.setTextOrHide(uiModel.title)
        binding.seatDescription.setTextOrHide(uiModel.description)
    }
}
