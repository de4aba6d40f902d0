/*
 * Base for the selectable holiday configuration section cards. It passes type, selection, bottom
 * text and expansion on to SelectableCardUiModel and exposes the element id, prices and price
 * type.
 */
package com.valraren.tda.components.holidayconfiguration.uimodels

import com.valraren.tda.compkit.ui.viewmodels.selectablecard.SelectableCardUiModel
import com.valraren.tda.components.holidayconfiguration.models.PriceType

abstract class BaseHolidayConfigurationSectionCardUiModel(
    type: Int,
    override var selected: Boolean,
    override var bottomText: String,
    open val elementId: String,
    open var isExpanded: Boolean,
    open val price: Float,
    secondaryPrice: Float,
    open val showBothPrices: Boolean,
    open val priceType: PriceType
) : SelectableCardUiModel(type, selected, bottomText, expanded = isExpanded) {

    abstract fun copy(): BaseHolidayConfigurationSectionCardUiModel

    /**
     * Identity rests on elementId alone, so two cards that differ in selection or prices still
     * count as the same element.
     */
    fun isSameElement(other: BaseHolidayConfigurationSectionCardUiModel): Boolean {
        return elementId == other.elementId
    }

    class Types {
        companion object {
            internal const val TRANSFERS = 15
        }
    }
}
