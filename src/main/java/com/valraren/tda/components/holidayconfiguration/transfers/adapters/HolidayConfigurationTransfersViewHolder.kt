/*
 * Binds a transfers card model into a SelectableCardView that wraps the transfers content layout,
 * and gives its views automation keys by row position. The child views are looked up once when the
 * holder is built. Each bind first lets the base holder and the selectable card apply the model
 * and payloads, then sets the title and description texts.
 */
package com.valraren.tda.components.holidayconfiguration.transfers.adapters

import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.holidayconfiguration.transfers.adapters.binding.HolidayTransfersItemViewHolderBinding
import com.valraren.tda.components.holidayconfiguration.transfers.uimodels.HolidayConfigurationTransfersUiModel
import com.valraren.tda.core.config.AppConfig

/**
 * A view holder for the transfers holiday configuration card.
 */
class HolidayConfigurationTransfersViewHolder(
    private val selectableCardView: SelectableCardView
) : BaseViewHolder<HolidayConfigurationTransfersUiModel>(selectableCardView) {

    /**
     * Built once per holder from the card view, so every later bind reuses the same title and
     * description views.
     */
    private val binding: HolidayTransfersItemViewHolderBinding =
        HolidayTransfersItemViewHolderBinding.bind(selectableCardView)

    override fun bindWithPayloads(
        uiModel: HolidayConfigurationTransfersUiModel,
        listener: BaseViewHolder.BaseInteractionListener?,
        payloads: List<Any>?
    ) {
        super.bindWithPayloads(uiModel, listener, payloads)
        // A null payload list becomes an empty list, so the card always gets a non-null list.
        selectableCardView.bind(uiModel, listener, payloads ?: emptyList())
        with(binding) {
            // Title and description go through setTextOrHide rather than plain setText.
            transferTitle.setTextOrHide(uiModel.title)
            transferDescription.setTextOrHide(uiModel.description)
        }
    }

    /**
     * The title, the description and the card each get their own string resource, and all three
     * are paired with the same position.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            transferTitle.buildPositionContentDescription(R.string.holiday_configuration_transfers_card_title, position)
            transferDescription.buildPositionContentDescription(R.string.holiday_configuration_transfers_card_description, position)
        }
        selectableCardView.setAutomationKey(R.string.holiday_configuration_transfers_card_bottom, position)
    }
}
