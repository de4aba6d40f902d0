package com.valraren.tda.components.search.results.map.adapters

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.results.map.models.HolidaySearchMapResultsCarouselTileUiModel

/**
 * Abstract listener class for the holiday search map results page callbacks
 */
internal abstract class HolidaySearchMapResultsPageInteractionListener : BaseViewHolder.BaseInteractionListener() {
    /**
     * The default does nothing, so implementations override only the callbacks they need.
     */
    open fun onShortlistClicked(model: HolidaySearchMapResultsCarouselTileUiModel) {}
}
