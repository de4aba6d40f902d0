/*
 * Syncs the selected flag on holiday configuration cards. updateLuggageSelection marks each
 * luggage card as selected when a selected item matches both its element id and its pax id, then
 * has HolidayCardStatusHandler rebuild that card's bottom text. markSelectedCard moves an existing
 * selection to a given id. Both change the passed models in place and return them.
 */
package com.valraren.tda.components.holidayconfiguration.helpers

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidayconfiguration.luggage.uimodels.HolidayConfigurationLuggageUiModel
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel
import com.valraren.tda.data.models.generic.Currency

class HolidayCardSelectionHelper {

    fun updateLuggageSelection(
        selectedItems: List<GroupSelectedItem>?,
        models: List<BaseViewModel>,
        statusHandler: HolidayCardStatusHandler,
        currency: Currency
    ): List<BaseViewModel> {
        // A null or empty selection leaves every luggage card untouched, keeping its old selected
        // flag and text.
        selectedItems?.let { items ->
            if (items.isNotEmpty()) {
                models.filterIsInstance<HolidayConfigurationLuggageUiModel>().forEach { luggageModel ->
                    val isSelected = items.filter {
                        luggageModel.elementId == it.code && luggageModel.paxId == it.paxId
                    }.isNotEmpty()
                    luggageModel.selected = isSelected
                    statusHandler.applyCardStatus(luggageModel, currency)
                }
            }
        }
        return models
    }

    fun markSelectedCard(selectedId: String, models: List<BaseHolidayConfigurationSectionCardUiModel>): List<BaseHolidayConfigurationSectionCardUiModel> {
        // Re-marks cards only when some card is already selected and it is a different one. For
        // example, cards A (selected) and B with selectedId B end as A false and B true. If
        // nothing is selected yet, or selectedId is empty, the list is returned unchanged.
        if (selectedId.isNotEmpty()) {
            val selectedModel = models.firstOrNull { it.selected }
            if (selectedModel != null && selectedModel.elementId != selectedId) {
                return models.map { it.apply { it.selected = it.elementId == selectedId } }
            }
        }
        return models
    }
}
