/*
 * Builds the fixed set of transfers cards: three options priced 0, 100 and 500, all per person. It
 * then hands the list to HolidayCardStatusHandler, which refreshes each card's status against the
 * card marked as selected.
 */
package com.valraren.tda.components.holidayconfiguration.transfers.mappers

import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.transfers.uimodels.HolidayConfigurationTransfersUiModel
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

/**
 * The Mapper for the holiday configuration transfers feature.
 */
class HolidayConfigurationTransfersMapper(
    private val holidayCardStatusHandler: HolidayCardStatusHandler
) {

    /**
     * Build the configuration cards related to the transfers.
     */
    fun buildCards(): List<BaseHolidayConfigurationSectionCardUiModel> {
        // The arguments are positional, and only the first card is built with true as its first
        // argument. That card is the one found by first { it.selected } below.
        val cards = listOf(
            HolidayConfigurationTransfersUiModel(
                true,
                "",
                "TRANSFER 1 CODE",
                0f,
                0f,
                PriceType.PER_PERSON,
                false,
                "No transfer",
                "",
                3
            ),

            HolidayConfigurationTransfersUiModel(
                false,
                "",
                "TRANSFER 2 CODE",
                100f,
                0f,
                PriceType.PER_PERSON,
                false,
                "Standard coach transfer",
                "",
                3
            ),

            HolidayConfigurationTransfersUiModel(
                false,
                "",
                "TRANSFER 3 CODE",
                500f,
                0f,
                PriceType.PER_PERSON,
                false,
                "Private taxi transfer",
                "Your own taxi",
                3
            )
        )
        return if (cards.isNotEmpty()) {
            // first throws NoSuchElementException when no card is selected, so at least one card
            // in the list must be built as selected.
            holidayCardStatusHandler.refreshCardStatuses(cards, cards.first { it.selected })
        } else {
            // With an empty list the handler is not called, which also keeps first from failing on
            // it.
            emptyList()
        }
    }
}
