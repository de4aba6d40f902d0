package com.valraren.tda.components.search.recentsearches.adapter.listener

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedHolidayDetailsUiModel

/**
 * Abstract class for handling interactions related to Recently Viewed Holiday Details.
 * Extends BaseInteractionListener from BaseViewHolder.
 */
@Suppress("EmptyFunctionBlock")
abstract class RecentlyViewedHolidayInteractionListener : BaseViewHolder.BaseInteractionListener() {

    /**
     * Called when a recent search item is clicked.
     *
     * @param id The unique identifier for the recent search/holiday-specific search.
     * @param searchIndex The index of the item.
     * @param isInvalidDate True if the date of the given entry is marked as invalid.
     */
    open fun onSearchClicked(id: Int, searchIndex: Int, isInvalidDate: Boolean) {}

    /**
     * Called when a specific instance of the Recently Viewed Holiday Item is clicked.
     *
     * @param model The recently viewed holiday uiModel
     */
    open fun onHolidayDetailsClicked(model: RecentlyViewedHolidayDetailsUiModel) {
    }
}
