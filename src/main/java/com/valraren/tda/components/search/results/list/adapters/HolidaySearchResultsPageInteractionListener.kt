/*
 * Base listener for the results list that adds a result-click callback. The default body is empty,
 * so subclasses override only the callbacks they need.
 */
package com.valraren.tda.components.search.results.list.adapters

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.results.list.models.ui.HolidaySearchListResultsUiModel

abstract class HolidaySearchResultsPageInteractionListener : BaseViewHolder.BaseInteractionListener() {
    /**
     * inform about
     * user clicked on the result item
     */
    open fun onResultClicked(model: HolidaySearchListResultsUiModel) {}
}
