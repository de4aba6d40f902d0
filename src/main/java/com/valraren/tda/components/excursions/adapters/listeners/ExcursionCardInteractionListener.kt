/*
 * Listener for excursion card clicks. onCardClicked is an empty default, so subclasses override
 * only what they handle.
 */
package com.valraren.tda.components.excursions.adapters.listeners

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel

abstract class ExcursionCardInteractionListener : BaseViewHolder.BaseInteractionListener() {
    open fun onCardClicked(excursionsCardUIModel: ExcursionsCardUIModel) {}
}
