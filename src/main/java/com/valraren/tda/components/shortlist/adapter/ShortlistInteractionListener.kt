/*
 * Declares the callbacks a shortlist row reports to: clicks, long clicks that return whether they
 * were consumed, selection, and a query for multi-select mode.
 */
package com.valraren.tda.components.shortlist.adapter

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder

abstract class ShortlistInteractionListener : BaseViewHolder.BaseInteractionListener() {
    abstract fun onItemSelected(model: BaseShortlistItemUiModel)
    abstract fun isMultiSelectMode(): Boolean
    abstract fun onItemLongClicked(model: BaseShortlistItemUiModel): Boolean
    abstract fun onItemClicked(model: BaseShortlistItemUiModel)
}
