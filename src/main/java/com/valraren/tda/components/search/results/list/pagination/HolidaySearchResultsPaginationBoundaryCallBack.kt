/*
 * Forwards paged list boundary events to a PaginationCallBack, telling it whether the list loaded
 * zero items.
 */
package com.valraren.tda.components.search.results.list.pagination

import androidx.paging.PagedList
import com.valraren.tda.components.search.results.list.models.ui.HolidaySearchListResultsUiModel

class HolidaySearchResultsPaginationBoundaryCallBack (
    private val callBack: PaginationCallBack
  ) : PagedList.BoundaryCallback<HolidaySearchListResultsUiModel>() {

    /**
     * Runs when the last loaded item is reached and reports false, since the list has items.
     */
    override fun onItemAtEndLoaded(itemAtEnd: HolidaySearchListResultsUiModel) {
        super.onItemAtEndLoaded(itemAtEnd)
        callBack.onBoundaryReached(false)
    }

    /**
     * Runs when the initial load returns nothing, so it reports true.
     */
    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
        callBack.onBoundaryReached(true)
    }

}
