package com.valraren.tda.components.search.recentsearches.adapter.listener

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder

/**
 * Interaction listener for recent search item clicks based on the search ID.
 *
 * This class extends [BaseViewHolder.BaseInteractionListener] and defines callbacks
 * for recent search/holiday-specific searches.
 *
 * Typical implementations should override only the methods they need.
 */
@Suppress("EmptyFunctionBlock")
abstract class RecentSearchListenerBySearchId : BaseViewHolder.BaseInteractionListener() {

    /**
     * Called when a recent search item is clicked.
     *
     * @param searchId The unique identifier for the recent search/holiday-specific search.
     * @param searchIndex The index of the item.
     * @param isInvalidDate True if the date of the given entry is marked as invalid.
     */
    open fun onSearchClicked(
        searchId: String,
        searchIndex: Int,
        isInvalidDate: Boolean
    ) {}
}
