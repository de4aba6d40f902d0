/*
 * Adapts PagedList boundary events into a PaginationCallBack empty-state signal.
 */
package com.valraren.tda.components.search.results.map.pagination

import androidx.paging.PagedList
import com.valraren.tda.components.search.results.map.models.HolidaySearchMapResultsCarouselTileUiModel

internal class HolidaySearchMapResultsPaginationBoundaryCallBack(
    private val callBack: PaginationCallBack
) : PagedList.BoundaryCallback<HolidaySearchMapResultsCarouselTileUiModel>() {

    /**
     * Only the zero-items case is reported, always with true. End-of-list events are not
     * forwarded.
     */
    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
        callBack.onEmptyStateChanged(true)
    }
}
