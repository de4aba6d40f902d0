package com.valraren.tda.components.search.recentsearches.adapter.listener

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * Interaction listener for recent search item clicks based on the model.
 *
 * This class extends [BaseViewHolder.BaseInteractionListener] and defines callbacks
 * for recent search/holiday-specific searches.
 *
 * @param T The type of model.
 *
 * Typical implementations should override only the methods they need.
 */
@Suppress("EmptyFunctionBlock")
abstract class RecentSearchListenerByModel<T : BaseViewModel> :
    BaseViewHolder.BaseInteractionListener() {

    /**
     * Called when a recent search item is clicked.
     *
     * @param model The model of the recent search/holiday-specific search item.
     * @param position The position of the item.
     */
    open fun onModelClicked(model: T, position: Int) {}
}
