/*
 * Adds a card-click hook to the base interaction listener whose default does nothing, so
 * subclasses override only what they use.
 */
package com.valraren.tda.components.holidayconfiguration.adapters

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

abstract class HolidayConfigurationListener : BaseViewHolder.BaseInteractionListener() {
    open fun onCardClick(cardModel: BaseViewModel) = Unit
}
