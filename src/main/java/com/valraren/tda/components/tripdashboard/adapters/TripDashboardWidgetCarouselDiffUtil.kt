/*
 * Tells a RecyclerView list diff how carousel item models changed between two lists, using full
 * equality for both the identity check and the content check.
 */
package com.valraren.tda.components.tripdashboard.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.tripdashboard.models.ui.widgets.TripDashboardWidgetCarouselItemUiModel

internal class TripDashboardWidgetCarouselDiffUtil : DiffUtil.ItemCallback<TripDashboardWidgetCarouselItemUiModel>() {

    override fun areItemsTheSame(
        oldItem: TripDashboardWidgetCarouselItemUiModel,
        newItem: TripDashboardWidgetCarouselItemUiModel
    ): Boolean {
        // Identity here is whole-model equality, so an item whose fields change counts as a
        // different item rather than the same item with new contents.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: TripDashboardWidgetCarouselItemUiModel,
        newItem: TripDashboardWidgetCarouselItemUiModel
    ): Boolean {
        return oldItem == newItem
    }
}
