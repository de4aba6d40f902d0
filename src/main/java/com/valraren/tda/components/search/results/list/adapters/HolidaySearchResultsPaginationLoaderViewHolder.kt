/*
 * View holder for the loader row at the end of the results list. It declares no members of its
 * own, so it only holds the inflated loader view.
 */
package com.valraren.tda.components.search.results.list.adapters

import android.view.View
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.results.list.models.ui.HolidaySearchResultsPaginationLoaderUiModel

class HolidaySearchResultsPaginationLoaderViewHolder(
    itemView: View
) : BaseViewHolder<HolidaySearchResultsPaginationLoaderUiModel>(itemView) {
    companion object
}
